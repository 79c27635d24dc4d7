package notification

import app.push.model.Status

data class NotificationMessage(
    val requestId: String,
    val registerDate: Long,
    var status: Status?,
    val data: NotificationInfo?,
    val pushType: String
) : NotificationBase() {
    constructor() : this("", 0L, null, null, "NOT_SET")
}
