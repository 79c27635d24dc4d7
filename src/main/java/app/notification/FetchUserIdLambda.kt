/*
 * Returns the user id for notifications: the stored value when non-empty, else one looked up on
 * the IO dispatcher and stored for later calls.
 */
package app.notification

import android.util.Log
import app.settings.FeatureFlags
import com.valvilio.shopping.memberservice.MemberIdManager
import app.session.GuestCookieManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Return the stored user id, or look it up from the login state and store it.
 */
internal suspend fun fetchUserId(): String? {
    val uuid = NotificationIconManager.dataStore.data.first().getUserId()
    if (!uuid.isNullOrEmpty()) return uuid

    var result: String? = withContext(Dispatchers.IO) {
        var result: String? = null
        try {
            // The feature flag chooses the source: the guest cookie's id when off, the fetched
            // member's encrypted id when on.
            if (!FeatureFlags.isEnabled()) {
                result = GuestCookieManager.getMallUuid()
            } else {
                result = MemberIdManager.runFetchMemberInfoJob()?.encryptedMemberId
            }

            if (result != null) {
                NotificationIconManager.instance.putUserId(result)
            }
        } catch (e: Exception) {
            // Lookup errors are logged and yield null.
            Log.e("NotificationIconManager", "failed to init login service: ", e)
        }
        result
    }
    return result
}
