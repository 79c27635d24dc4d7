/*
 * Loads a shop's follower count for the view model. The service call runs on the IO dispatcher
 * inside BaseAsyncRequest. A successful result is stored in subscriberCount and posted to
 * subscriberCountLiveData, while an error is only reported to Crashlytics.
 */
package app.subscription

import app.errordialog.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.valvilio.shopping.bookmark.PlatformEnum
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.async.Error
import com.valvilio.shopping.common.async.Success

suspend fun ShopSubscriptionViewModel.fetchSubscriberCount(shopId: String) = coroutineScope<Unit> {
  val response =
      BaseAsyncRequest(this).execute {
        val key = AppConfig.getFallbackKey()
        withContext(Dispatchers.IO) {
          shopBookmarkService.getSubscriberCount(key, shopId, PlatformEnum.RAKUTEN.tag)
        }
      }
  when (response) {
    is Success -> {
      // A null or empty list, or a null count in the first entry, yields 0.
      val count = response.data.shopSubscriberCounts?.getOrNull(0)?.subscriberCount ?: 0
      subscriberCount = count
      subscriberCountLiveData.postValue(count)
    }
    is Error -> {
      FirebaseCrashlytics.getInstance().recordException(Exception(response.error.cause))
    }
    else -> {}
  }
}
