/*
 * Ignores the requested class and always builds a ProductDetailViewModel with new
 * ProductDetailsService and CategoryRepository instances, cast to T without a check.
 */
package com.valvilio.shopping.productdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.categorylist.CategoryRepository

@Suppress("UNCHECKED_CAST")
class CouponViewModelFactory: ViewModelProvider.Factory {
    override fun <T: ViewModel> create(aClass: Class<T>): T = ProductDetailViewModel(ProductDetailsService(), CategoryRepository()) as T
}
