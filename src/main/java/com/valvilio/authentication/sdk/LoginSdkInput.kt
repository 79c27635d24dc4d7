/*
 * Bundles a required web login URL with optional legacy credentials and an optional redirect
 * Intent.
 */
package com.valvilio.authentication.sdk

import android.content.Intent

data class LoginSdkInput(
    val legacyUsername: String? = null,
    val legacyPassword: String? = null,
    val webLoginUrl: String,
    val redirectIntent: Intent? = null
)
