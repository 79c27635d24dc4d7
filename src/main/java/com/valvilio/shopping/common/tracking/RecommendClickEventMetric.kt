/*
 * Holds two string lists of recommendation data, turns them into an analytics metric map, and
 * carries them across Android Parcels. toMetricMap adds an entry only when both lists have
 * content. writeToParcel and CREATOR must use the same field order.
 */
package com.valvilio.shopping.common.tracking

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.common.JsonUtil
import analytics.MetricProvider

data class RecommendClickEventMetric(
    val recRtg: List<String>?,
    val recCid: List<String>,
) : MetricProvider, Parcelable {
    override fun toMetricMap(): HashMap<String, Any> {
        val metricResults = hashMapOf<String, Any>()
        val map = mutableMapOf<String, Any?>()
        // If recRtg is null or empty, or recCid is empty, nothing is added and callers get an
        // empty HashMap.
        if (!recRtg.isNullOrEmpty() && recCid.isNotEmpty()) {
            map["rec_rtg"] = recRtg
            map["rec_cid"] = recCid
            val jsonAdapter = JsonUtil.jsonParser().c(Map::class.java)
            val json = jsonAdapter.h(map)
            // Both lists go into one map, and the value built from it is stored under the single
            // key "cp".
            metricResults["cp"] = json
        }
        return metricResults
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // recRtg is written first and recCid second, and createFromParcel reads them in that
        // order, so changing either side swaps the lists.
        dest.writeStringList(recRtg)
        dest.writeStringList(recCid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendClickEventMetric> =
            object : Parcelable.Creator<RecommendClickEventMetric> {
                override fun createFromParcel(source: Parcel) =
                    RecommendClickEventMetric(
                        recRtg = source.createStringArrayList(),
                        recCid = source.createStringArrayList()!!
                    )

                override fun newArray(size: Int): Array<RecommendClickEventMetric?> =
                    arrayOfNulls(size)
            }
    }
}
