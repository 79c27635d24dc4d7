/*
 * Builds the tracking payload for recommended items appearing. Item ids sit at the top level, and
 * the recommendation fields are gathered into a map that is serialized to a JSON string under
 * "cp". The payload is rebuilt on each read of metrics.
 */
package com.valvilio.shopping.common.tracking

import com.valvilio.shopping.common.MoshiUtils

data class RecommendAppearEventMetric(
    val itemIds: List<String> = emptyList(),
    val recRpl: String = "item_android",
    val recIds: List<String>,
    val recRtg: List<String>? = null,
    val recSid: List<String> = emptyList(),
    val recSrv: String = "taiwan",
    val recPid: List<String>? = null,
    val recLimit: Int? = null,
    val recOffset: Int? = null
) : BaseMetric {
    override val metrics: HashMap<String, Any> get() = hashMapOf<String, Any>().apply {
        this["itemid"] = itemIds
        val cpMap = mutableMapOf<String, Any>().apply {
            this["rec_rpl"] = recRpl
            this["rec_id"] = recIds
            // Nullable fields are added only when set, so unset ones are left out of the JSON
            // rather than written as null.
            recRtg?.let { this["rec_rtg"] = recRtg }
            this["rec_sid"] = recSid
            this["rec_srv"] = recSrv
            recPid?.let { this["rec_pid"] = recPid }
            recLimit?.let { this["rec_limit"] = recLimit }
            recOffset?.let { this["rec_offset"] = recOffset }
        }
        if (cpMap.isNotEmpty()) {
            val cp = MoshiUtils.createMoshi().adapter(Map::class.java).toJson(cpMap)
            this["cp"] = cp
        }
    }
}
