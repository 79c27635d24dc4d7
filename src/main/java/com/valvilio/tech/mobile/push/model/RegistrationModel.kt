/*
 * Serializable value holding client credentials, user and device identifiers, and optional
 * settings; the empty companion lets extensions attach.
 */
package com.valvilio.tech.mobile.push.model

import java.io.Serializable

data class RegistrationModel(
    val accessToken: String?,
    val pnpClientIdentifier: String,
    val pnpClientSecret: String,
    val userIdentifier: String?,
    val deviceToken: String,
    val options: Map<String, Any?>?,
) : Serializable {
    companion object
}
