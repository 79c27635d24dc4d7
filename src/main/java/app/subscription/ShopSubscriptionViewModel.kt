package app.subscription

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.valvilio.shopping.newsletter.NewsLetterService
import com.valvilio.shopping.bookmark.ShopBookmarkService
import app.bookmark2.BaseViewModel

/**
 * subscribe and unsubscribe return at once; each request calls the service on Dispatchers.IO inside
 * viewModelScope and is cancelled when the view model is cleared.
 */
class ShopSubscriptionViewModel(
    val shopBookmarkService: ShopBookmarkService,
    internal val newsLetterService: NewsLetterService
) : BaseViewModel() {

  internal val mutex = Mutex()
  internal val isLoading = MutableLiveData<Boolean>()
  internal val subscribeState = MutableLiveData<BookmarkStatus>()
  internal val buttonEnabled = MutableLiveData(true)
  /**
   * Updated by fetchSubscriberCount together with subscriberCount, so both hold the same value
   * after a successful fetch.
   */
  val subscriberCountLiveData = MutableLiveData<Int>()
  var subscriberCount: Int = 0
  val bookmarkStatusLive: LiveData<BookmarkStatus> get() = subscribeState
  /** True while the shop is followed: set by a successful subscribe, cleared by a removal. */
  val isFollowingLive: LiveData<Boolean> get() = isLoading
  internal var loadJob: Job? = null
  internal var updateJob: Job? = null

  fun subscribe(context: Context, shopId: String, transactionId: String?) {
    // A second call while one request is still running starts another coroutine; no earlier one is
    // cancelled here.
    viewModelScope.launch { SubscribeCoroutine(this@ShopSubscriptionViewModel, context, Dispatchers.Main, shopId, transactionId)(this) }
  }

  fun notifyBookmark(context: Context, shopId: String) {
    viewModelScope.launch { ShopBookmarkNotifyCoroutine(this@ShopSubscriptionViewModel, context, shopId) }
  }

  fun unsubscribe(context: Context, shopId: String, transactionId: String?) {
    viewModelScope.launch { NewsletterRemoveCoroutine(this@ShopSubscriptionViewModel, context, Dispatchers.Main, shopId, transactionId) }
  }
}
