/*
 * Marks every given key as read at one shared date and reports the outcome as a Result.
 */
package app.notification

import android.util.Log
import com.valvilio.shopping.notification.PushNotificationManager
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import java.util.Date

class MarkAllReadLambda(private val keys: Set<String>, private val date: Date) {

  /**
   * runCatching turns the thrown exception into a failed Result; an empty key set succeeds.
   */
  suspend operator fun invoke() = runCatching {
    var failed = false
    keys
      .map {
        Log.d(PushNotificationManager.TAG, "setAllRead() called $it")
        PushNotificationManager.setRead(key = it, date = date)
      }
      .asFlow()
      .onEach {
        // A failure is only recorded, not rethrown, so the remaining results are still scanned.
        if (it.isFailure) {
          failed = true
        }
      }
      .collect()
    // Every request is sent first; a single failure fails the whole call afterwards
    if (failed) {
      @Suppress("TooGenericExceptionThrown")
      throw Exception("Part of all read request is failed")
    }
  }
}
