package com.valvilio.shopping.productdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.media.ImageApiClient
import newsletter.NewsLetterService
import app.subscription.ShopSubscriptionViewModel

@Suppress("UNCHECKED_CAST")
class ShippingViewModelFactory: ViewModelProvider.Factory {
    /**
     * Always builds a ShopSubscriptionViewModel, whatever class is requested, with fresh service
     * instances.
     */
    override fun <T: ViewModel> create(aClass: Class<T>): T = ShopSubscriptionViewModel(
        imageService = ImageApiClient(1),
        newsLetterService = NewsLetterService()
    ) as T
}
