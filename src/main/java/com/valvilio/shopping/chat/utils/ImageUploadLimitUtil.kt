/*
 * Enforces a local limit on image uploads of 10 per minute and 50 per day, kept in private
 * SharedPreferences so it outlasts app restarts. The stored state is one timestamp of the last
 * recorded upload plus a minute counter and a day counter. getImageUploadLimitType reads the
 * counters only while the current time falls in the same minute or day as the stored timestamp.
 * recordUpload resets whichever window has moved on, increments both counters and then saves the
 * new timestamp. The counts rise only if recordUpload is called for each upload.
 */
package com.valvilio.shopping.chat.utils

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.valvilio.shopping.App
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ImageUploadLimitUtil {
  /**
   * The minute limit is checked first, so when both limits are reached the result is
   * OVER_MINUTE_LIMIT.
   */
  fun getImageUploadLimitType(): ImageUploadLimitType {
    if (isOverMinuteLimit()) {
      return ImageUploadLimitType.OVER_MINUTE_LIMIT
    }
    if (isOverDayLimit()) {
      return ImageUploadLimitType.OVER_DAY_LIMIT
    }
    return ImageUploadLimitType.UNDER_LIMIT
  }

  private fun getDayLimitCont(): Int {
    return getImageUploadLimitSharePreferences().getInt(IMAGE_UPLOAD_DAY_LIMIT_COUNT, 0)
  }

  private fun getMinuteLimitCount(): Int {
    return getImageUploadLimitSharePreferences().getInt(IMAGE_UPLOAD_MINUTE_LIMIT_COUNT, 0)
  }

  fun incrementDayLimitCount() {
    val retainedCount = getImageUploadLimitSharePreferences().getInt(IMAGE_UPLOAD_DAY_LIMIT_COUNT, -1)
    getImageUploadLimitSharePreferencesEdit().putInt(IMAGE_UPLOAD_DAY_LIMIT_COUNT, retainedCount + 1).apply()
  }

  fun incrementMinuteLimitCount() {
    val retainedCount = getImageUploadLimitSharePreferences().getInt(IMAGE_UPLOAD_MINUTE_LIMIT_COUNT, -1)
    getImageUploadLimitSharePreferencesEdit().putInt(IMAGE_UPLOAD_MINUTE_LIMIT_COUNT, retainedCount + 1).apply()
  }

  @VisibleForTesting
  fun isSameDay(timestampMills: Long): Boolean {
    // Pattern DDD is the zero-padded day of the year, the same text that formatDayOfYear builds.
    // So the fifth day gives 005 from both, and the strings compare equal.
    val formatter = SimpleDateFormat("DDD", Locale.TAIWAN)
    val timeStamp = getImageUploadLimitSharePreferences().getLong(IMAGE_UPLOAD_LIMIT_TIME,0L)
    val timeDays = formatter.format(Date(timeStamp))
    return formatDayOfYear(timestampMills) == timeDays
  }

  @VisibleForTesting
  fun isSameMinute(timestampMills: Long): Boolean {
    // For example, day 5 at 09:07 gives 0050907 from both this pattern and formatDayHourMinute.
    val formatter = SimpleDateFormat("DDDHHmm", Locale.TAIWAN)
    val timeStamp = getImageUploadLimitSharePreferences().getLong(IMAGE_UPLOAD_LIMIT_TIME,0L)
    val timeMinute = formatter.format(Date(timeStamp))
    return formatDayHourMinute(timestampMills) == timeMinute
  }

  @VisibleForTesting
  fun isOverDayLimit(): Boolean {
    // A count left over from another day is ignored here rather than reset; only recordUpload
    // clears it.
    return isSameDay(System.currentTimeMillis()) && getDayLimitCont() >= 50
  }

  @VisibleForTesting
  fun isOverMinuteLimit(): Boolean {
    return isSameMinute(System.currentTimeMillis()) && getMinuteLimitCount() >= 10
  }

  fun resetDayLimitCount() {
    getImageUploadLimitSharePreferencesEdit().putInt(IMAGE_UPLOAD_DAY_LIMIT_COUNT, 0).apply()
  }

  fun resetMinuteLimitCount() {
    getImageUploadLimitSharePreferencesEdit().putInt(IMAGE_UPLOAD_MINUTE_LIMIT_COUNT, 0).apply()
  }

  /**
   * Both window checks read the previous upload's timestamp, so they must run before that
   * timestamp is overwritten at the end. Otherwise the counters would never reset. For example, if
   * the previous upload was an hour earlier on the same day, the minute count becomes 1 and the
   * day count goes from n to n+1.
   */
  fun recordUpload() {
    val now = System.currentTimeMillis()

    // Restart the per-minute count when a new minute has begun
    if (!isSameMinute(now)) {
      resetMinuteLimitCount()
    }
    incrementMinuteLimitCount()

    // Restart the per-day count when a new day has begun
    if (!isSameDay(now)) {
      resetDayLimitCount()
    }
    incrementDayLimitCount()

    // apply updates the in-memory value at once and writes it to disk later, so the next read
    // already sees this timestamp.
    getImageUploadLimitSharePreferencesEdit().putLong(IMAGE_UPLOAD_LIMIT_TIME, System.currentTimeMillis()).apply()
  }

  private fun getImageUploadLimitSharePreferences(): SharedPreferences {
    return App.Companion.get().context.getSharedPreferences(IMAGE_UPLOAD_SHARE_PREFERENCES, MODE_PRIVATE)
  }

  private fun getImageUploadLimitSharePreferencesEdit(): SharedPreferences.Editor {
    return getImageUploadLimitSharePreferences().edit()
  }

  fun formatDayOfYear(timestampMills: Long): String {
    val calendar = Calendar.getInstance().apply {
      timeInMillis = timestampMills
    }
    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
    return String.format("%03d", dayOfYear)
  }

  fun formatDayHourMinute(timestampMills: Long): String {
    val calendar = Calendar.getInstance().apply {
      timeInMillis = timestampMills
    }
    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    return String.format("%03d%02d%02d", dayOfYear, hour, minute)
  }

  enum class ImageUploadLimitType {
    UNDER_LIMIT,
    OVER_MINUTE_LIMIT,
    OVER_DAY_LIMIT
  }

  private const val IMAGE_UPLOAD_SHARE_PREFERENCES = "image_upload_share_preferences"
  private const val IMAGE_UPLOAD_DAY_LIMIT_COUNT = "image_upload_day_limit_count"
  private const val IMAGE_UPLOAD_MINUTE_LIMIT_COUNT = "image_upload_minute_limit_count"
  private const val IMAGE_UPLOAD_LIMIT_TIME = "image_upload_limit_time"
}
