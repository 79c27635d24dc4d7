package app.notification

import android.util.Log
import app.settings.FeatureFlags
import app.settings.MemberIdManager
import app.session.GuestCookieManager
import app.util2.awaitFirst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Return the stored user id, or look it up from the login state and store it.
 */
internal suspend fun fetchSessionToken(): String? {
    val uuid = awaitFirst(
        NotificationIconManager.dataStore.data
    )?.getUserId()
    // A stored non-empty id is returned at once; empty or null falls through to the lookup.
    if (!uuid.isNullOrEmpty()) return uuid

    var result: String? = withContext(Dispatchers.IO) {
        var result: String? = null
        try {
            // With the flag off the guest mall id is used, otherwise the encrypted member id.
            if (!FeatureFlags.isEnabled()) {
                result = GuestCookieManager.instance.getMallUuid()
            } else {
                result = MemberIdManager.instance.runFetchMemberInfoJob2()?.encryptedMemberId
            }

            // A null result is not stored, so the next call tries the lookup again.
            if (result != null) {
                NotificationIconManager.instance.updateUserId2(result)
            }
        } catch (e: Exception) {
            Log.e("NotificationIconManager", "failed to init login service: ", e)
        }
        result
    }
    return result
}
