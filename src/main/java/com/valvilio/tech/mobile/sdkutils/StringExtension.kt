package com.valvilio.tech.mobile.sdkutils

import android.graphics.Color
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * String helpers shared by the SDKs: UTF-8 bytes, hashing and colour parsing.
 */
object StringExtension {

    /**
     * UTF-8 bytes of the text, independent of the platform default charset.
     */
    @JvmStatic
    fun toBytes(text: String): ByteArray = text.toByteArray(Charset.forName("UTF-8"))

    /**
     * Lower-case hex digest of the text's UTF-8 bytes.
     */
    @JvmStatic
    fun hash(text: String, algorithm: String = "SHA-256"): String =
        MessageDigest.getInstance(algorithm).digest(toBytes(text))
            .joinToString("") { String.format("%02x", it) }

    /**
     * Colour int of a "#RRGGBB" or "#AARRGGBB" text; throws IllegalArgumentException when it is
     * not one.
     */
    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)
}
