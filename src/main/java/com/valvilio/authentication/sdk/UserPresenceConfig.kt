package com.valvilio.authentication.sdk

import androidx.fragment.app.FragmentActivity

/**
 * Configuration object for user presence grace period.
 *
 * @property userPresenceGracePeriod The grace period after user authentication during which subsequent web requests do not require re-authentication.
 * @property fragmentActivityProvider Optional provider for obtaining the FragmentActivity instance.
 * @property userPresencePromptTitle Optional custom title for the user presence authentication prompt.
 * @property userPresencePromptDescription Optional custom description for the user presence authentication prompt.
 */
data class UserPresenceConfig(
    val userPresenceGracePeriod: Int = 300,
    val fragmentActivityProvider: (() -> FragmentActivity)? = null,
    val userPresencePromptTitle: String? = null,
    val userPresencePromptDescription: String? = null,
)
