/*
 * Pairs a push history record with its parsed NotificationInfo; the no-argument constructor fills
 * empty defaults and pushType NOT_SET.
 */
package notification

import com.valvilio.tech.mobile.push.model.HistoryStatusType

data class NotificationMessage(
    val requestId: String,
    val registerDate: Long,
    var status: HistoryStatusType?,
    val data: NotificationInfo?,
    val pushType: String
) : NotificationBase() {
    constructor() : this("", 0L, null, null, "NOT_SET")
}
