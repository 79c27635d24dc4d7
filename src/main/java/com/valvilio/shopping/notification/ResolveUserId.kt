package com.valvilio.shopping.notification

import kotlinx.coroutines.flow.first

/**
 * Resolves the userId using the following priority:
 * 1. NotificationIconManager DataStore
 * 2. initUserIdValue() -> MemberIdManager / GuestCookieManager -> saves to DataStore
 */
internal suspend fun resolveUserId(): String? {
    val storedUserId = NotificationIconManager.getDataStore().data.first()?.userId
    // An empty stored id counts as missing, so it is resolved again instead of returned.
    if (!storedUserId.isNullOrEmpty()) {
        return storedUserId
    }
    // Resolve and store the userId when none is saved yet
    return initUserIdValue()
}
