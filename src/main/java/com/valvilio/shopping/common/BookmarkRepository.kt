package com.valvilio.shopping.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.bookmark2.BookmarkManager
import app.product.model.ProductCardInfo
import app.subscription.BookmarkStatus
import com.valvilio.shopping.bookmark.BookmarkUpdateStatus

/**
 * The item bookmarks of the signed-in member, kept by [BookmarkManager]; its results are given as
 * the [BookmarkUpdateStatus] of the same name, any other as ERROR.
 */
object BookmarkRepository {

    /** Ids of the bookmarked items. */
    val itemBookmarkList: LiveData<Set<String>> = BookmarkManager.bookmarkIdsFlow.asLiveData()

    suspend fun addBookmark(shopId: String?, itemId: String?): BookmarkUpdateStatus =
        BookmarkManager.addBookmark(shopId.orEmpty(), itemId.orEmpty()).toUpdateStatus()

    suspend fun deleteBookmark(shopId: String?, itemId: String?): BookmarkUpdateStatus =
        BookmarkManager.removeBookmark(shopId.orEmpty(), itemId.orEmpty()).toUpdateStatus()

    suspend fun addBookmark(product: ProductCardInfo) = addBookmark(product.shopId, product.itemId)

    suspend fun removeBookmark(product: ProductCardInfo) = deleteBookmark(product.shopId, product.itemId)

    suspend fun isBookmarked(itemId: String?): Boolean {
        BookmarkManager.fetchBookmarkList()
        return BookmarkManager.bookmarkIdsFlow.value.contains(itemId)
    }

    private fun BookmarkStatus.toUpdateStatus() =
        BookmarkUpdateStatus.values().firstOrNull { it.name == name } ?: BookmarkUpdateStatus.ERROR
}
