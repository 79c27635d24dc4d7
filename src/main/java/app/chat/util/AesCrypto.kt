/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding. The key and IV strings
 * are turned into their UTF-8 bytes and used as they are. encrypt returns Base64 with no line
 * breaks, and decrypt reads that same form, so text encrypted with a given key and IV decrypts
 * back with the same pair. In both directions, missing algorithm or padding support is rethrown as
 * RuntimeException.
 */
package app.chat.util

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    @JvmStatic
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    fun decrypt(key: String, iv: String, cipherText: String): String {
        val decrypted: ByteArray
        val cipherBytes = Base64.decode(cipherText, Base64.NO_WRAP)
        // AES accepts only keys of 16, 24 or 32 bytes, so the key string must encode to one of
        // those lengths. Otherwise cipher.init throws InvalidKeyException, which reaches the
        // caller.
        val keySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            // CBC needs a 16-byte IV, so the IV string must encode to exactly 16 UTF-8 bytes.
            // Otherwise init throws InvalidAlgorithmParameterException, which decrypt passes on.
            cipher.init(
                Cipher.DECRYPT_MODE, keySpec,
                IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
            )
            // A wrong key or IV usually surfaces here as BadPaddingException. Input whose length
            // is not a multiple of 16 bytes gives IllegalBlockSizeException.
            decrypted = cipher.doFinal(cipherBytes)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException(e)
        }
        return String(decrypted, StandardCharsets.UTF_8)
    }

    @JvmStatic
    fun encrypt(key: String, iv: String, plainText: String): String {
        val encrypted: ByteArray
        val keySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(
                Cipher.ENCRYPT_MODE, keySpec,
                IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
            )
            encrypted = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        }
        // For example, 5 bytes of text pad to one 16-byte block, which encodes to 24 Base64
        // characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
}
