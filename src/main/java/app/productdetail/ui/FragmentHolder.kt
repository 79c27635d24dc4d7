/*
 * Wraps a ProductDetailFragment reference and has no other state or behaviour.
 */
package app.productdetail.ui

import com.valvilio.shopping.productdetail.ProductDetailFragment

internal class FragmentHolder constructor(val fragment: ProductDetailFragment)
