/*
 * Builds a synchronized list of HistoryData from the "historyData" array of a JSON response. A
 * missing array or a non-object element is logged, and any records added before that failure stay
 * in the list.
 */
package app.push.model

import org.json.JSONException
import org.json.JSONObject
import push.pnp.PushLogger
import java.util.Collections

/**
 * プッシュ送信結果取得結果
 */
public data class GetPushedHistoryResult(public val json: JSONObject) {
  public val historyList: MutableCollection<HistoryData> = Collections.synchronizedList(
          ArrayList())

  init {
    synchronized(historyList) {
      try {
        val historyJson = json.getJSONArray("historyData")
        for (i in 0 until historyJson.length()) {
          historyList.add(HistoryData(historyJson.getJSONObject(i)))
        }
      } catch (e: JSONException) {
        PushLogger(GetPushedHistoryResult::class.java.simpleName).error(e, "Failed to parse history data")
      }
    }
  }
}
