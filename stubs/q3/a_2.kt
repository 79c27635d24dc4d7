// Stand-in for Bolts' app-link measurement helper (com.parse.bolts:bolts-applinks, not served here),
// under the minified name the code calls: a(value) is MeasurementEvent.objectToJSONString, the
// value of an app-link bundle entry as the "al_nav_in" event's string argument.
package q3

import org.json.JSONArray
import org.json.JSONObject

object a_2 {
    @JvmStatic
    fun a(value: Any?): String? {
        if (value == null) return null
        if (value is JSONArray || value is JSONObject) return value.toString()
        return try {
            when (value) {
                is Collection<*> -> JSONArray(value).toString()
                is Map<*, *> -> JSONObject(value).toString()
                else -> value.toString()
            }
        } catch (e: Exception) {
            null
        }
    }
}
