/*
 * Configuration where only clientId is required. By default staging is off, the token timeout is
 * 30 seconds and the optional settings are null.
 */
package com.valvilio.authentication.sdk

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class IdSdkConfiguration(
    val isStaging: Boolean = false,
    val clientId: String,
    val userPresenceConfig: UserPresenceConfig? = null,
    val tokenTimeout: Duration = 30.seconds,
    val sessionInvalidCallback: (() -> Unit)? = null,
) : Configuration()
