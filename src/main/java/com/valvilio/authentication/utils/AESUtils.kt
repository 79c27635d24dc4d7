/*
 * Decrypts AES in CBC mode with PKCS7 padding. decryptBase64 decodes Base64 text, and
 * decryptToString turns the key and IV strings into their UTF-8 bytes. Both end in decryptBytes,
 * and the plaintext is read back as UTF-8.
 */
package com.valvilio.authentication.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import java.security.NoSuchAlgorithmException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {

    fun decryptToString(key: String, iv: String, cipherText: ByteArray): String =
        String(decryptBytes(key.toByteArray(StandardCharsets.UTF_8), iv.toByteArray(StandardCharsets.UTF_8),
            cipherText),
            StandardCharsets.UTF_8)

    /**
     * The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws an exception that is
     * not caught here. A wrong key or corrupt input usually fails in doFinal on bad padding.
     */
    fun decryptBytes(key: ByteArray, iv: ByteArray, cipherText: ByteArray): ByteArray {
        try {
            val keySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
            val ivParameterSpec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
            return cipher.doFinal(cipherText)
        } catch (e: NoSuchAlgorithmException) {
            // Only a missing algorithm or padding scheme is rewrapped as unchecked.
            throw RuntimeException(e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException(e)
        }
    }

    fun decryptBase64(key: String, iv: String, cipherText: String): String {
        val ciphertext = Base64.decode(cipherText, Base64.NO_WRAP)
        return decryptToString(key, iv, ciphertext)
    }
}
