package app.subscription

import app.errordialog.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.result3.ApiError
import app.result3.ApiSuccess
import app.result3.CoroutineLauncher

/**
 * Only a successful response changes subscriberCount; on an error response the last count stays
 * and the failure goes to ErrorReporter.
 */
suspend fun ShopSubscriptionViewModel.fetchSubscriberCount(shopId: String) = coroutineScope<Unit> {
  val response =
      CoroutineLauncher(this).launchRequest {
        val key = AppConfig.getFallbackKey()
        withContext(Dispatchers.IO) {
          shopBookmarkService.checkShopBookmarkAction(key, shopId)
        }
      }
  when (response) {
    is ApiSuccess -> {
      // A missing list, an empty list or a null first entry all give 0, so observers always
      // receive a number.
      val count = response.data.shopSubscriberCounts?.getOrNull(0)?.subscriberCount ?: 0
      subscriberCount = count
      subscriberCountLiveData.i(count)
    }
    is ApiError -> {
      FirebaseCrashlytics.getInstance().recordException(Exception(response.error.message))
    }
    else -> {}
  }
}
