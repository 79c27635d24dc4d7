/*
 * Wraps one ProductDetailFragment as a no-argument function that returns that same fragment on
 * every call.
 */
package com.valvilio.shopping.productdetail

class FragmentOwnerSupplier(private val fragment: ProductDetailFragment): Function0<ProductDetailFragment> {
    override fun invoke(): ProductDetailFragment = fragment
}
