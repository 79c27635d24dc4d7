/*
 * A mutable history entry built by notificationMessage; pushType defaults to NOT_SET, the same
 * fallback that property uses.
 */
package com.valvilio.shopping.notification.model

import com.valvilio.tech.mobile.push.model.HistoryStatusType

data class NotificationMessage(
    var requestId: String = "",
    var registerDate: Long = 0L,
    var status: HistoryStatusType? = null,
    var data: NotificationInfo? = null,
    var pushType: String = "NOT_SET"
) : NotificationData()
