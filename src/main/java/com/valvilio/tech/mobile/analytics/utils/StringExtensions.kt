/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex digits, or returns null without the
 * algorithm.
 */
package com.valvilio.tech.mobile.analytics.utils

import com.valvilio.tech.mobile.analytics.AnalyticsLogger
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Contains util functions to be used with String.
 */
internal object StringExtensions {
    /**
     * When non-null, replaces the algorithm name passed to MessageDigest.getInstance.
     */
    internal var stringForTest: String? = null

    fun String.md5(): String? =
        try {
            // Signum 1 keeps the number positive, and %032x zero-pads it, so a leading 0x0a byte
            // prints as 0a, not a.
            String.format(
                "%032x",
                BigInteger(
                    1,
                    MessageDigest
                        .getInstance(stringForTest ?: "MD5")
                        .digest(utf8Bytes)
                )
            )
        } catch (e: NoSuchAlgorithmException) {
            AnalyticsLogger().debugWithCause(e, "MD5 not available, aborting hash")
            null
        }

    private val String.utf8Bytes: ByteArray
        get() = toByteArray(Charset.forName("UTF-8"))
}
