package com.valvilio.tech.mobile.push.model

/**
 * What a shown rich push needs to be drawn again when the night mode changes: its id, icon, the
 * mode it was drawn in, its message data and time. Kept as JSON in the ".push.dark_mode"
 * preferences.
 */
data class DarkModeContentParam(
    val notificationId: Int,
    val smallIconId: Int,
    val mode: Boolean,
    val message: Map<String, String>,
    val timeStamp: Long
)
