package r10.one.auth.web

import r10.one.auth.providers.DebugFeedbackMethod
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

var cookieListener: DebugFeedbackMethod? = null

//日時を「yyyy-MM-dd HH:mm:ss」形式で文字列に変換するメソッド
private fun formatToUtc(date: Date): String {
    // A new SimpleDateFormat is made on every call because the class is not thread-safe to share.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(date)
}
