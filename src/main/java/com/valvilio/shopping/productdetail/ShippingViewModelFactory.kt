/*
 * Ignores the requested class and always returns a new ShopSubscriptionViewModel, cast to T
 * without a check. Each create call builds fresh ShopBookmarkService and NewsLetterService
 * instances, so no services are shared between view models.
 */
package com.valvilio.shopping.productdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.bookmark.ShopBookmarkService
import com.valvilio.shopping.newsletter.NewsLetterService
import app.subscription.ShopSubscriptionViewModel

@Suppress("UNCHECKED_CAST")
class ShippingViewModelFactory: ViewModelProvider.Factory {
    override fun <T: ViewModel> create(aClass: Class<T>): T = ShopSubscriptionViewModel(
        shopBookmarkService = ShopBookmarkService(),
        newsLetterService = NewsLetterService()
    ) as T
}
