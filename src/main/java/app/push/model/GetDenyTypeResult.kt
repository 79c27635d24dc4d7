/*
 * Parses the "pushtype" string of a JSON response into a map from push type key to AcceptanceType,
 * which is filled once at construction. A missing key is logged and leaves the map empty.
 */
package app.push.model

import org.json.JSONException
import org.json.JSONObject
import push.pnp.PushLogger

/**
 * 拒否プッシュ取得結果
 */
public data class GetDenyTypeResult(public val json: JSONObject) {
  public val denyTypes: HashMap<String, AcceptanceType> = HashMap()

  init {
    try {
      val pushTypeString = json.getString("pushtype")
      if (pushTypeString.isNotEmpty()) {
        pushTypeString.split("&").dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
          // A piece with no '=' is skipped.
          val separator = it.indexOf('=')
          if (separator < 0) return@forEach
          val key = it.substring(0, separator)
          // a value that is not a number counts as 0
          val value = try {
            it.substring(separator + 1).toInt()
          } catch (e: NumberFormatException) {
            0
          }
          // A value that matches no code, such as 2, throws IllegalArgumentException out of the
          // constructor, since only JSONException is caught. For "a=1&b=0", a maps to DENY and b
          // to ACCEPT.
          val type = AcceptanceType.values().firstOrNull { candidate -> candidate.code == value }
            ?: throw IllegalArgumentException("expected 1(denied) or 0(acceptable). but given $value")
          denyTypes[key] = type
        }
      }
    } catch (e: JSONException) {
      PushLogger(GetDenyTypeResult::class.java.simpleName).error(e, "Failed to parse push types")
    }
  }
}
