/*
 * Forwards each call to the wrapped ActivityOwnerSupplier and returns the fragment it holds.
 */
package com.valvilio.shopping.productdetail

internal class StoreOwnerDelegate(private val owner: ActivityOwnerSupplier): Function0<ProductDetailFragment> {
    override fun invoke(): ProductDetailFragment = owner()
}
