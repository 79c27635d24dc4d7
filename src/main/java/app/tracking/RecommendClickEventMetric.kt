/*
 * Holds the rec_rtg and rec_cid lists for a recommendation click and turns them into a tracking
 * parameter map with a single "cp" entry holding JSON text. It also parcels both lists in a fixed
 * order.
 */
package app.tracking

import android.os.Parcel
import android.os.Parcelable

data class RecommendClickEventMetric(
    val recRtg: List<String>?,
    val recCid: List<String>
) : ParamsSource, Parcelable {

    override fun toParams(): HashMap<String, Any> {
        fun buildCp(): HashMap<String, Any> {
            val params = linkedMapOf("rec_rtg" to recRtg)

            params["rec_cid"] = recCid

            val serializedCp = serializeToCp(params)

            return hashMapOf<String, Any>("cp" to serializedCp)
        }

        // Returns an empty map when either list is null or empty, so no cp parameter is sent; for
        // example, recRtg ["a"] with an empty recCid gives {}.
        return if (recRtg.isNullOrEmpty() || recCid.isEmpty()) hashMapOf() else buildCp()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(recRtg)
        dest.writeStringList(recCid)
    }

    companion object CREATOR : Parcelable.Creator<RecommendClickEventMetric> {
        /**
         * The reads follow the write order, rtg then cid; the !! throws if a null cid list was
         * read.
         */
        override fun createFromParcel(parcel: Parcel): RecommendClickEventMetric {
            return RecommendClickEventMetric(
                parcel.createStringArrayList(),
                parcel.createStringArrayList()!!
            )
        }
        override fun newArray(size: Int): Array<RecommendClickEventMetric?> =
            arrayOfNulls(size)
    }
}
