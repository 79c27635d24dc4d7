/*
 * Turns a message time into a chat label. classifyDateDistance first compares the date with the
 * current time by local day numbers and years, and sorts it into today, yesterday, earlier this
 * year, an earlier year or the future. The two formatters then pick a pattern for that case. The
 * yesterday label comes from a string resource read through the app context and is followed by the
 * clock time.
 */
package com.valvilio.shopping.chat.utils

import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * In the chat list, dates before yesterday drop the clock time. Future dates fall to the last
 * branch and show the full year.
 */
internal fun formatChatTime(
    dateNow: Date = Date(),
    compareDate: Date,
    isChatList: Boolean
): String {
  return when (classifyDateDistance(dateNow, compareDate)) {
    SAME_DAY -> {
      val pattern = "HH:mm"
      "${SimpleDateFormat(pattern, Locale.TAIWAN).format(compareDate)}"
    }

    YESTERDAY -> {
      "${App.Companion.get().context.getString(R.string.chat_yesterday)} ${SimpleDateFormat("HH:mm", Locale.TAIWAN).format(compareDate)}"
    }

    SAME_YEAR -> {
      val pattern = if (isChatList) "MM/dd" else "MM/dd HH:mm"
      "${SimpleDateFormat(pattern, Locale.TAIWAN).format(compareDate)}"
    }

    else -> {
      val pattern = if (isChatList) "yyyy/MM/dd" else "yyyy/MM/dd HH:mm"
      "${SimpleDateFormat(pattern, Locale.TAIWAN).format(compareDate)}"
    }
  }
}

internal fun formatRelativeTime(date: Date): String {
  // Unlike formatChatTime, any date outside today and yesterday shows year, month and day, even
  // when it is from this year.
  return when (classifyDateDistance(compareDate = date)){
    SAME_DAY -> {
      SimpleDateFormat("HH:mm", Locale.TAIWAN).format(date)
    }
    YESTERDAY -> {
      "${App.Companion.get().context.getString(R.string.chat_yesterday)} ${SimpleDateFormat("HH:mm", Locale.TAIWAN).format(date)}"
    }
    else -> {
      SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(date)
    }
  }
}

@Suppress("ReturnCount")
fun classifyDateDistance(
    dateNow: Date = Date(),
    compareDate: Date,
): Int {
  val dateCompare = Calendar.getInstance().apply {
    time = compareDate
  }
  val dateNow = Calendar.getInstance().apply {
    time = dateNow
  }

  // Days are counted in local time, so they turn over at local midnight like the years below.
  val dateIntervalCompare = with(TimeUtils) {
    (dateCompare.timeInMillis + dateCompare.get(Calendar.ZONE_OFFSET) + dateCompare.get(Calendar.DST_OFFSET)).millisToDays()
  }
  val dateIntervalNow = with(TimeUtils) {
    (dateNow.timeInMillis + dateNow.get(Calendar.ZONE_OFFSET) + dateNow.get(Calendar.DST_OFFSET)).millisToDays()
  }
  val yearCompare = dateCompare.get(Calendar.YEAR)
  val yearNow = dateNow.get(Calendar.YEAR)

  // This check runs before the year test. So the last day of one year, seen on the first day of
  // the next, counts as yesterday rather than as an earlier year.
  if (dateIntervalNow - dateIntervalCompare == 1) {
    return YESTERDAY
  }

  if (yearCompare == yearNow) {
    return when {
      dateIntervalCompare == dateIntervalNow -> SAME_DAY
      // A date two or more days back in the same year gives SAME_YEAR, and a later day in the same
      // year gives LATER_DATE.
      dateIntervalCompare < dateIntervalNow -> SAME_YEAR
      else -> LATER_DATE
    }
  }
  return when {
    yearCompare < yearNow -> EARLIER_YEAR
    else -> LATER_DATE
  }
}

private const val SAME_DAY = 0
private const val YESTERDAY = 1
private const val SAME_YEAR = 2
private const val EARLIER_YEAR = 3
// The compared date lies after the current date
private const val LATER_DATE = 4
