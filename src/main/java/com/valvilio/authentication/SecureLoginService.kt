package com.valvilio.authentication

/**
 * Stands in for the sign-in module's decoder of the values it keeps encoded in the code (API keys).
 * Those values stay hidden in this build: nothing is decoded. The member API key is a setting with no
 * built-in value, the system property `member.apikey`; while it is unset every call fails and the
 * caller's error path runs.
 */
object SecureLoginService {
    fun decrypt(value: String): String =
        System.getProperty("member.apikey")
            ?: throw UnsupportedOperationException("Encoded values are not decoded in this build")
}
