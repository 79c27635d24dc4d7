/*
 * Checks whether the push type linked to a target ID belongs to a visible notification category,
 * and always reports the answer to the callback on the main thread.
 */
package app.notification

import com.valvilio.shopping.notification.PushNotificationManager
import home.actions.OpenNotificationListAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkCategory(targetId: String, callback: OpenNotificationListAction) {
    val result = PushNotificationManager.fetchStatus()
    if (result.isSuccess) {
        val setIds = result.getOrThrow()
        // The first status entry whose info targetId equals targetId supplies the push type;
        // entries with null info never match.
        val matchedId = setIds.firstOrNull { targetId == it.info?.targetId }?.pushTypeId
        // Categories are only looked up once a push type was found
        val visibleCategories = if (matchedId != null) getVisibleCategories() else null
        val visibleIds = visibleCategories?.let { collectPushTypeIds(it) }
        val isVisible = matchedId != null &&
                visibleIds != null && visibleIds.contains(matchedId)
        withContext(Dispatchers.Main) { callback(isVisible) }
    } else {
        withContext(Dispatchers.Main) { callback(false) }
    }
}
