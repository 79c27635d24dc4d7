package app.subscription

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import qb.NewsLetterService
import Tb.ImageApiClient
import app.bookmark2.BaseViewModel

/**
 * subscribe and unsubscribe return at once; each request runs on Dispatchers.IO inside
 * viewModelScope and is cancelled when the view model is cleared.
 */
class ShopSubscriptionViewModel(
    val shopBookmarkService: ImageApiClient,
    private val newsLetterService: NewsLetterService
) : BaseViewModel() {

  private val mutex = Mutex()
  private val isLoading = MutableLiveData<Boolean>()
  private val subscribeState = MutableLiveData<BookmarkStatus>()
  private val buttonEnabled = MutableLiveData(true)
  /**
   * Updated by fetchSubscriberCount together with subscriberCount, so both hold the same value
   * after a successful fetch.
   */
  val subscriberCountLiveData = MutableLiveData<Int>()
  var subscriberCount: Int = 0
  private var loadJob: Job? = null
  private var updateJob: Job? = null

  fun subscribe(context: Context, shopId: String, transactionId: String?) {
    // A second call while one request is still running starts another coroutine; no earlier one is
    // cancelled here.
    viewModelScope.launch(Dispatchers.IO) { subscribeRequest(context, Dispatchers.IO, shopId, transactionId) }
  }

  fun unsubscribe(context: Context, shopId: String, transactionId: String?) {
    viewModelScope.launch(Dispatchers.IO) { unsubscribeRequest(context, Dispatchers.IO, shopId, transactionId) }
  }
}
