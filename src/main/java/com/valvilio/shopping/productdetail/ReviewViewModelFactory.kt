/*
 * Ignores the requested class and always returns a new ProductDetailRecommendViewModel, cast to T
 * without a check.
 */
package com.valvilio.shopping.productdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.recommend.ProductDetailRecommendViewModel

@Suppress("UNCHECKED_CAST")
class ReviewViewModelFactory: ViewModelProvider.Factory {
    override fun <T: ViewModel> create(aClass: Class<T>): T = ProductDetailRecommendViewModel() as T
}
