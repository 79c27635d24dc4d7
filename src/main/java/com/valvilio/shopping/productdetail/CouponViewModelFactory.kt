package com.valvilio.shopping.productdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.categorylist.CategoryRepository
import app.productdetail.ui.ProductDetailRequests

/**
 * Ignores the requested class and always builds a ProductDetailViewModel, so the cast fails for
 * any other type.
 */
@Suppress("UNCHECKED_CAST")
class CouponViewModelFactory: ViewModelProvider.Factory {
    override fun <T: ViewModel> create(aClass: Class<T>): T = ProductDetailViewModel(ProductDetailRequests(), CategoryRepository()) as T
}
