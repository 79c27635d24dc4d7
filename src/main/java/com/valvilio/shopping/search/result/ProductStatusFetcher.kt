package com.valvilio.shopping.search.result

import com.valvilio.shopping.common.BookmarkRepository
import com.valvilio.shopping.common.model.ProductCardInfo

/** Fetch a product status from Bookmark Repository.
 *  @param searchProduct product to look up
 *  @param viewModel searchResult ViewModel
 * **/

suspend fun fetchProductStatus(
    searchProduct: ProductCardInfo,
    viewModel: SearchResultViewModel
) {
    val shopId = searchProduct.shopId
    val itemId = searchProduct.itemId
    val status = BookmarkRepository.fetchBookmarkStatus(shopId, itemId)
    // Posts to the same LiveData as fetchProductBookmark, so observers can't tell which fetch
    // produced a value.
    SearchResultViewModel.getBookmarkUpdateStatusData(viewModel).postValue(status)
}
