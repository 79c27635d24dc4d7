package r10.one.auth.internal.openid.util

import android.net.Uri
import org.json.JSONObject

/** Helpers for the JSON forms of the authorization objects. */
internal object JsonUtil {
    fun put(json: JSONObject, field: String, value: String) {
        json.put(field, value)
    }

    fun putIfNotNull(json: JSONObject, field: String, value: String?) {
        if (value != null) json.put(field, value)
    }

    fun putIfNotNull(json: JSONObject, field: String, value: Uri?) {
        if (value != null) json.put(field, value.toString())
    }

    fun putIfNotNull(json: JSONObject, field: String, value: Long?) {
        if (value != null) json.put(field, value)
    }

    fun getStringIfDefined(json: JSONObject, field: String): String? =
        if (json.has(field) && !json.isNull(field)) json.getString(field) else null

    fun getLongIfDefined(json: JSONObject, field: String): Long? =
        if (json.has(field) && !json.isNull(field)) json.getLong(field) else null

    fun toStringMap(json: JSONObject?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        json?.keys()?.forEach { map[it] = json.getString(it) }
        return map
    }

    fun mapToJson(map: Map<String, String>): JSONObject = JSONObject().apply {
        map.forEach { (key, value) -> put(key, value) }
    }
}
