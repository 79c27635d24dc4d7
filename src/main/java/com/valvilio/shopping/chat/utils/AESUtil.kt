/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using the key and IV exactly as
 * given. The string and Base64 methods only convert data at the edges. On the decrypt side,
 * decryptBase64 decodes to bytes, decryptToString turns the key and IV into UTF-8 bytes, and
 * decryptBytes does the cipher work. Encryption runs the same chain in the other direction.
 * Nothing is shared between calls, because each call builds its own key spec, IV spec and Cipher.
 */
package com.valvilio.shopping.chat.utils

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

@Suppress("TooGenericExceptionThrown")
object AESUtil {

  @Throws(
      InvalidKeyException::class,
      IllegalBlockSizeException::class,
      BadPaddingException::class,
      InvalidAlgorithmParameterException::class
  )
  /**
   * Key and IV text are used as their raw UTF-8 bytes, so the key must encode to 16, 24 or 32
   * bytes and the IV to 16 bytes. The decrypted bytes are also decoded as UTF-8.
   */
  fun decryptToString(key: String, iv: String, cipherText: ByteArray): String {
    val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
    val ivBytes = iv.toByteArray(StandardCharsets.UTF_8)
    val plaintextBytes = decryptBytes(keyBytes, ivBytes, cipherText)
    return String(plaintextBytes, StandardCharsets.UTF_8)
  }

  @Throws(
      InvalidKeyException::class,
      IllegalBlockSizeException::class,
      BadPaddingException::class,
      InvalidAlgorithmParameterException::class
  )
  /**
   * Only the missing-algorithm and missing-padding cases are wrapped in RuntimeException. A wrong
   * key or IV length, or padding that fails to check out (usually after decrypting with the wrong
   * key), reaches the caller as the declared checked exception.
   */
  fun decryptBytes(key: ByteArray, iv: ByteArray, cipherText: ByteArray): ByteArray {
    return try {
      val secretKey = SecretKeySpec(key, "AES")
      val iVSpec = IvParameterSpec(iv)
      val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
      cipher.init(Cipher.DECRYPT_MODE, secretKey, iVSpec)
      cipher.doFinal(cipherText)
    } catch (e: NoSuchAlgorithmException) {
      throw RuntimeException(e)
    } catch (e: NoSuchPaddingException) {
      throw RuntimeException(e)
    }
  }

  @Throws(
      InvalidKeyException::class,
      IllegalBlockSizeException::class,
      BadPaddingException::class,
      InvalidAlgorithmParameterException::class
  )
  fun decryptBase64(key: String, iv: String, cipherText: String): String {
    val raw = Base64.decode(cipherText, Base64.NO_WRAP)
    return decryptToString(key, iv, raw)
  }

  @Throws(
      InvalidKeyException::class,
      IllegalBlockSizeException::class,
      BadPaddingException::class,
      InvalidAlgorithmParameterException::class
  )
  fun encryptToBytes(key: String, iv: String, plainText: String): ByteArray {
    val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
    val ivBytes = iv.toByteArray(StandardCharsets.UTF_8)
    val plainTextBytes = plainText.toByteArray(StandardCharsets.UTF_8)
    return encryptBytes(keyBytes, ivBytes, plainTextBytes)
  }

  @Throws(
      InvalidKeyException::class,
      IllegalBlockSizeException::class,
      BadPaddingException::class
  )
  /**
   * Unlike decryptBytes, this method also wraps a bad IV, so that case reaches the caller as a
   * RuntimeException.
   */
  fun encryptBytes(key: ByteArray, iv: ByteArray, plainText: ByteArray): ByteArray {
    return try {
      val secretKey = SecretKeySpec(key, "AES")
      val iVSpec = IvParameterSpec(iv)
      val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
      cipher.init(Cipher.ENCRYPT_MODE, secretKey, iVSpec)
      cipher.doFinal(plainText)
    } catch (e: NoSuchAlgorithmException) {
      throw RuntimeException(e)
    } catch (e: NoSuchPaddingException) {
      throw RuntimeException(e)
    } catch (e: InvalidAlgorithmParameterException) {
      throw RuntimeException(e)
    }
  }

  @Throws(
      InvalidKeyException::class,
      IllegalBlockSizeException::class,
      BadPaddingException::class,
      InvalidAlgorithmParameterException::class
  )
  fun encryptBase64(key: String, iv: String, plainText: String): String {
    // NO_WRAP keeps the output on one line, which matches the decode flag in decryptBase64. For
    // example, a five-byte plaintext pads to one 16-byte block, which becomes 24 Base64
    // characters.
    return Base64.encodeToString(encryptToBytes(key, iv, plainText), Base64.NO_WRAP)
  }
}
