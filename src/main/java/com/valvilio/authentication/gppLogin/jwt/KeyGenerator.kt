/*
 * Derives AES and HMAC keys from UTF-8 seeds that mix a slice of a given string, a secret and
 * fields of the held calendar read in UTC, so seeds differ between UTC hours. The calendar's time
 * is never advanced here, so every call reads the instant it already holds.
 */
package com.valvilio.authentication.gppLogin.jwt

import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.TimeZone
import org.jose4j.keys.AesKey
import org.jose4j.keys.HmacKey

class KeyGenerator(val calendar: Calendar) {

  init {
    calendar.timeZone = TimeZone.getTimeZone("UTC")
  }

  fun buildAesKeySeed(prefix: String, secret: String): String {
    val prefixStart = prefix.take(9)
    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
    val hour = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))
    // Example: prefix "ABCDEFGHIJK", secret "s", Tuesday 07:xx UTC gives "ABCDEFGHI3s07", since
    // Sunday counts as 1.
    val aes = "$prefixStart$dayOfWeek$secret$hour"
    return aes
  }

  fun buildHmacKeySeed(suffix: String, secret: String): String {
    val suffixEnd = suffix.takeLast(12)
    val hour = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))
    val dayOfMonth = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
    // Example: hour 7, day 5 and secret "s" give "0705s" followed by the suffix's last 12
    // characters, or all of it if shorter.
    val hmac = "$hour$dayOfMonth$secret$suffixEnd"
    return hmac
  }

  fun createAesKey(prefix: String, secret: String): AesKey {
    val seed = buildAesKeySeed(prefix, secret)
    return AesKey(seed.toByteArray(StandardCharsets.UTF_8))
  }

  fun createHmacKey(suffix: String, secret: String): HmacKey {
    val seed = buildHmacKeySeed(suffix, secret)
    return HmacKey(seed.toByteArray(StandardCharsets.UTF_8))
  }
}
