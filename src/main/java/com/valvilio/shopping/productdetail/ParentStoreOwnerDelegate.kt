/*
 * Forwards each call to the wrapped ParentOwnerSupplier and returns the fragment it holds.
 */
package com.valvilio.shopping.productdetail

internal class ParentStoreOwnerDelegate(private val owner: ParentOwnerSupplier): Function0<ProductDetailFragment> {
    override fun invoke(): ProductDetailFragment = owner()
}
