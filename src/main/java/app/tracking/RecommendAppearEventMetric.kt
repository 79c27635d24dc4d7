/*
 * Turns a recommendation-appearance record into params. The item ids go at the top level under
 * "itemid", and Moshi serializes the rec_* fields into one JSON string stored under "cp".
 */
package app.tracking

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi

data class RecommendAppearEventMetric(
    val itemIds: ArrayList<String>,
    val recRpl: String,
    val recIds: List<String>,
    val recRtg: ArrayList<String>?,
    val recSid: List<String>,
    val recSrv: String = "taiwan",
    val recPid: List<String>?,
    val recLimit: Int?,
    val recOffset: Int?
): ParamsSource {
    override fun toParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("itemid", itemIds)
            // The LinkedHashMap keeps insertion order in the JSON, and null optional fields are
            // left out instead of being written as null, so a null recLimit gives no rec_limit
            // key.
            LinkedHashMap<String, Any?>().apply {
                put("rec_rpl", recRpl)
                put("rec_id", recIds)
                if (recRtg != null) put("rec_rtg", recRtg)
                put("rec_sid", recSid)
                put("rec_srv", recSrv)
                if (recPid != null) put("rec_pid", recPid)
                if (recLimit != null) put("rec_limit", recLimit)
                if (recOffset != null) put("rec_offset", recOffset)
            }.also {
                if (it.isNotEmpty()) {
                    // A new Moshi instance is built on each call.
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Map::class.java).toJson(it).also { json ->
                        put(
                            "cp",
                            json
                        )
                    }
                }
            }
        }
    }
}
