package com.valvilio.shopping.notification

import com.valvilio.shopping.guest.GuestCookieManager
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.memberservice.MemberIdManager

/**
 * Synchronizes the user ID from the appropriate source (MemberIdManager or GuestCookieManager)
 * and persists it to the DataStore for use by notification icon logic.
 */
internal suspend fun initUserIdValue(): String? {
    var userId: String? = null

    // Any exception, including one from saving, is swallowed; an id read before the failure is
    // still returned.
    try {
        // Load from MemberIdManager for logged-in users, or GuestCookieManager for guests
        if (!LoginService.isLoggedIn()) {
            userId = GuestCookieManager.getMallUUID()
        } else {
            // A null result here means nothing is saved and null is returned.
            userId = MemberIdManager.runFetchMemberInfoJob()?.encryptedMemberId
        }

        // Update the DataStore with the retrieved id
        userId?.let { NotificationIconManager.saveUserId(it) }
    } catch (e: Exception) {
        // On failure, return whatever id was obtained so far
    }

    return userId
}
