/*
 * Forwards each call to the wrapped FragmentOwnerSupplier and returns the fragment it holds.
 */
package com.valvilio.shopping.productdetail

internal class FragmentStoreOwnerDelegate(private val owner: FragmentOwnerSupplier): Function0<ProductDetailFragment> {
    override fun invoke(): ProductDetailFragment = owner()
}
