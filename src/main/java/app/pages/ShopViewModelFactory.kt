/*
 * Builds the PageViewModel through a ViewModelProvider on the fragment's own store, so repeated
 * calls while that store lives return the same instance.
 */
package app.pages

import androidx.lifecycle.ViewModelProvider

class ShopViewModelFactory(private val fragment: FeaturedProductsFragment) : () -> PageViewModel {
    override fun invoke(): PageViewModel {
        val factory = FeaturedProductsFragment.FeaturedProductsViewModelFactory()
        val viewModelStore = fragment.viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val viewModelProvider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        // The key matches the default key that ViewModelProvider uses for get(Class), so this
        // instance is shared with lookups made that way.
        val qualifiedName = PageViewModel::class.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return viewModelProvider["androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", PageViewModel::class.java]
    }
}
