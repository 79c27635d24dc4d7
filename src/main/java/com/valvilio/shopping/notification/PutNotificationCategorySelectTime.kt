package com.valvilio.shopping.notification

import com.valvilio.shopping.CategorySelectMap
import com.valvilio.shopping.Notification

internal fun Notification.putNotificationCategorySelectTime(userId: String, categoryId: String, time: Long): Notification {
    // A user without a map starts from an empty one.
    val updatedMap = getCategorySelectMapOrDefault(userId, CategorySelectMap.getDefaultInstance())
        .toBuilder()
        .putSelectTime(categoryId, time)
        .build()
    // The whole per-user map is replaced, carrying other categories' times over.
    return toBuilder().putCategorySelectMap(userId, updatedMap).build()
}
