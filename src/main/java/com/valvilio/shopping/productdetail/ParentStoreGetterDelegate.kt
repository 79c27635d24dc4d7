/*
 * Returns the viewModelStore of a lazily resolved owner, so the owner is looked up on invoke, not
 * at construction.
 */
package com.valvilio.shopping.productdetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentStoreGetterDelegate(private val owner: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
