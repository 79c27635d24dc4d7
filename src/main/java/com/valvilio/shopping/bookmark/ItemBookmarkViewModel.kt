/*
 * Tracks whether one shop item is bookmarked and exposes that state, the outcome of the last add
 * or delete, and a flag for enabling the bookmark control, all as LiveData. Each public call goes
 * through runAction, which turns the flag off, runs a BookmarkRepository call in viewModelScope,
 * then turns the flag back on.
 */
package com.valvilio.shopping.bookmark

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.BookmarkRepository
import kotlinx.coroutines.launch
import com.valvilio.rakutenapi.model.common.ShopItem

/**
 * 商品ごとのブックマーク変更処理を扱うViewModel
 *
 * @property itemBookmarkService ShopItemに対するアクション群
 */
class ItemBookmarkViewModel(
    private val itemBookmarkService : ItemBookmarkService
) : BaseViewModel() {

    @VisibleForTesting
    val _isBookmarked = MutableLiveData<Boolean>()

    @VisibleForTesting
    val _bookmarkActionStatus = MutableLiveData<BookmarkUpdateStatus>()
    val bookmarkUpdateStatus = _bookmarkActionStatus
    @VisibleForTesting
    val _isBookmarkEnabled = MutableLiveData(true)

    val bookmarkEnabled : LiveData<Boolean>
        get() = _isBookmarkEnabled
    val bookmarked : LiveData<Boolean>
        get() = _isBookmarked

    fun addBookmark(shopItem: ShopItem) {
        runAction {
            val result = BookmarkRepository.addBookmark(shopItem.shopId, shopItem.itemId)
            _bookmarkActionStatus.postValue(result)
            // The bookmarked state flips to true only on ADD_SUCCESS. Any other status is still
            // posted so the UI can report it, while the shown state stays as it was.
            if(result == BookmarkUpdateStatus.ADD_SUCCESS) {
                _isBookmarked.postValue(true)
            }
        }
    }

    fun removeBookmark(shopItem: ShopItem) {
        runAction {
            val result = BookmarkRepository.deleteBookmark(shopItem.shopId, shopItem.itemId)
            _bookmarkActionStatus.postValue(result)
            if(result == BookmarkUpdateStatus.DELETE_SUCCESS) {
                _isBookmarked.postValue(false)
            }
        }
    }

    fun checkBookmark(shopItem : ShopItem) {
        runAction {
            // Only itemId is passed here, while add and delete also pass shopId.
            val result = BookmarkRepository.isBookmarked(shopItem.itemId)
            _isBookmarked.postValue(result)
        }
    }

    /**
     * 変更系のアクションを実行する前にisBookmarkEnabledをfalseにし、終了後に解除する。
     */
    fun runAction(action: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                _isBookmarkEnabled.value = false
                action()
            } catch (t : Throwable) {
                _bookmarkActionStatus.postValue(BookmarkUpdateStatus.ERROR)
            }
            // Sits after the try/catch, so the control is re-enabled whether the action finished
            // or threw.
            _isBookmarkEnabled.value = true
        }
    }

}
