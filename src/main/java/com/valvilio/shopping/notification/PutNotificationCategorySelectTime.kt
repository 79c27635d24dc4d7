/*
 * Records a category selection time inside the user's nested map of category times.
 */
package com.valvilio.shopping.notification

import app.notificationstate.NotificationCategoryTimes as CategorySelectMap
import app.notificationstate.NotificationTimes as Notification

internal fun Notification.putNotificationCategorySelectTime(userId: String, categoryId: String, time: Long): Notification {
    // A user with no saved map starts from the empty default instance, and times already stored
    // for other categories are kept.
    val updatedMap = getNotificationListCategorySelectMap(userId, CategorySelectMap.getDefaultInstance())
        .toBuilder()
        .putCategorySelectTimeMap(categoryId, time)
        .build()
    return toBuilder().putNotificationListCategorySelectMap(userId, updatedMap).build()
}
