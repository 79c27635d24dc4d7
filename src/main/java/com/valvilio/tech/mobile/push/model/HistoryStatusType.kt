package com.valvilio.tech.mobile.push.model

/**
 * Enum that represents the status type of notification.
 */
enum class HistoryStatusType {
    READ, UNREAD, OPEN;

    companion object {

        /**
         * Use to get notification type based from string.
         *
         * @param type the type in string.
         * @return the [HistoryStatusType].
         */
        fun fromString(type: String) = when (type) {
            "read" -> READ
            "open" -> OPEN
            else -> UNREAD
        }
    }
}
