package com.valvilio.shopping.search.result

import com.valvilio.shopping.common.BookmarkRepository
import com.valvilio.shopping.common.model.ProductCardInfo

/** Fetch a product bookmark data from BookmarkRepository.
 * @param searchProduct product to look up
 * @param viewModel searchResult model
 * **/

suspend fun fetchProductBookmark(searchProduct: ProductCardInfo, viewModel: SearchResultViewModel) {
    val shopId = searchProduct.shopId
    val itemId = searchProduct.itemId
    val bookmarkStatus = BookmarkRepository.fetchBookmark(shopId, itemId)
    // postValue hands the result to the main thread, so this suspend function can run on any
    // dispatcher. Both fetchers write to the same status data.
    SearchResultViewModel.getBookmarkUpdateStatusData(viewModel).postValue(bookmarkStatus)
}
