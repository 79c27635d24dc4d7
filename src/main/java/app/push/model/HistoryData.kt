/*
 * Reads one push history entry from the "record" object of its JSON into mutable fields. The first
 * missing required field is logged and stops parsing. Fields set before it keep their values, and
 * later fields stay at their defaults: an empty string, 0 or null.
 */
package app.push.model

import org.json.JSONException
import org.json.JSONObject
import push.pnp.PushLogger

/**
 * 履歴のデータ
 */
public data class HistoryData(public val json: JSONObject) {
  public var requestId: String = ""
  public var registerDate: Long = 0
  public var status: HistoryStatus? = null
  public var data: String = ""
  public var pushType: String? = null

  init {
    try {
      val record = json.getJSONObject("record")
      requestId = record.getString("requestId")
      // both device fields must be present, their values are not kept
      record.getString("device")
      record.getString("deviceName")
      registerDate = record.getLong("registerDate")
      status = record.getString("status").let {
        // Any status other than "read" or "open" becomes UNREAD.
        when (it) {
          "read" -> HistoryStatus.READ
          "open" -> HistoryStatus.OPEN
          else -> HistoryStatus.UNREAD
        }
      }
      data = record.getString("data")
      if (!record.isNull("pushtype")) {
        pushType = record.getString("pushtype")
      }
    } catch (e: JSONException) {
      PushLogger(HistoryData::class.java.simpleName).error(e, "Failed to parse history record")
    }
  }
}
