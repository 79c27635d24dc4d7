package com.valvilio.tech.mobile.push.model

import android.net.Uri

/**
 * Model containing all parameters to create a [NotificationChannel] in Android.
 *
 * @see [NotificationChannel](https://developer.android.com/reference/android/app/NotificationChannel)
 */
class NotificationChannelParam(
    /**
     * The id of this channel which cannot be changed after.
     */
    val id: String,
    /**
     * The user visible name of the channel.
     */
    val name: String,
    /**
     * The system notification importance for notifications posted to this channel.
     *
     * @see [NotificationManager.IMPORTANCE_NONE]
     *
     * @see [NotificationManager.IMPORTANCE_MIN]
     *
     * @see [NotificationManager.IMPORTANCE_LOW]
     *
     * @see [NotificationManager.IMPORTANCE_DEFAULT]
     *
     * @see [NotificationManager.IMPORTANCE_HIGH]
     */
    val importance: Int,
    /**
     * Sets whether notifications posted to this channel can bubble up into a floating
     * window on top of other content.
     *
     * @see [NotificationChannel.setAllowBubbles]
     */
    val canBubble: Boolean,
    /**
     * Whether or not notifications posted to this channel are shown in on Launcher icons
     * (a.k.a. badges or number dots).
     *
     * @see [NotificationChannel.setShowBadge]
     */
    val canShowBadge: Boolean,
    /**
     * Sets whether notifications posted to this channel should display notification lights, on devices that
     * support that feature.
     *
     * @see [NotificationChannel.enableLights]
     */
    val enableLights: Boolean,
    /**
     * The color that will be used as the light color for notifications posted to this channel.
     *
     * @see [NotificationChannel.setLightColor] (int)
     */
    val lightColor: Int,
    /**
     * Sets whether notifications posted to this channel should vibrate.
     *
     * @see [NotificationChannel.enableVibration]
     */
    val enableVibration: Boolean,
    /**
     * Returns the vibration pattern for notifications posted to this channel. With
     * this pattern, vibrations can be noted as a sequence of times and intervals in milliseconds,
     * separated by a comma. For example, a vibration pattern with the value:
     * 100, 200, 300, 400
     * would wait 100 ms, vibrate for 200 ms, wait for 300 ms, and then vibrate for 400ms. Notice
     * that the first number, the wait time, is mandatory.
     *
     * @see [NotificationChannel.setVibrationPattern] (LongArray)
     */
    val vibrationPattern: String,
    /**
     * Sound to play when a notification is delivered.
     *
     * @see [NotificationChannel.getSound] returns null if no ringtone has been defined.
     *
     * @see [NotificationChannel.setSound] (Uri, AudioAttributes)
     */
    val sound: Uri?

) {
    /**
     * @return true if notifications from this notification channel may appear as a bubble.
     */
    val isCanBubble get() = canBubble

    /**
     * @return true if notifications posted to this channel display notification lights.
     */
    val isEnableLights get() = enableLights

    /**
     * @return true if this notification channel should participate in the latest number of
     * notifications on the launcher.
     * @return false if this notification channel should not participate in the latest number of
     * notifications on the launcher.
     */
    val isCanShowBadge get() = canShowBadge

    /**
     * @return true if this notification channel should make a vibration when notifications
     * are posted to it.
     * @return false if this notification channel should never vibrate.
     */
    val isEnableVibration get() = enableVibration
}
