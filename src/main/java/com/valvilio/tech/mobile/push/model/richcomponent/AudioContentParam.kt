package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * What the audio player of a rich push needs to build and update its notification; passed to
 * RichPushAudioReceiver as JSON.
 */
data class AudioContentParam(
    val notificationId: Int,
    val smallIconId: Int,
    val iconColorId: Int,
    val channelId: String?,
    val audioUrl: String?,
    val banner: Banner?,
    val extended: Extended?,
    val messageData: Map<String, String>?,
    val timestamp: Long
)
