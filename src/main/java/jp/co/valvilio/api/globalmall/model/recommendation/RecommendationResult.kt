/*
 * Holds one recommendation response whose fields Gson maps from JSON keys. It is also Parcelable:
 * writeToParcel packs every field into a Bundle keyed by the JSON names, and the constructor
 * unpacks that Bundle in init. CREATOR only forwards to the constructor, so every instance built
 * from a parcel goes through the same init.
 */
package jp.co.valvilio.api.globalmall.model.recommendation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RecommendationResult(parcel: Parcel) : Parcelable {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("tracking_tag")
    var trackingTag: String? = null

    @SerializedName("reco_count")
    var recoCount: String? = null
    /**
     * Gson fills the private backing list under "reco", and the public reco property reads and
     * replaces that same list.
     */
    @SerializedName("reco")
    private var recoDocs: ArrayList<RecommendationDocs>? = null
    var reco: ArrayList<RecommendationDocs>?
        get() = recoDocs
        set(reco) {
            recoDocs = reco
        }

    @SerializedName("title")
    var title: String? = null

    /**
     * This init block comes after the property declarations, so its values are not overwritten by
     * their null initializers. If no bundle is read, every field stays null.
     */
    init {
        val bundle = parcel.readBundle(RecommendationResult::class.java.classLoader)
        status = bundle?.getString("status")
        trackingTag = bundle?.getString("tracking_tag")
        recoCount = bundle?.getString("reco_count")
        recoDocs = bundle?.getParcelableArrayList("reco")
        title = bundle?.getString("title")
    }

    override fun describeContents(): Int = 0

    /**
     * Values are stored by key, so the order of the puts here does not have to match the reads in
     * init.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        val bundle = Bundle()
        bundle.putString("status", status)
        bundle.putString("tracking_tag", trackingTag)
        bundle.putString("reco_count", recoCount)
        // The list is read back with getParcelableArrayList under the same "reco" key.
        bundle.putParcelableArrayList("reco", recoDocs)
        bundle.putString("title", title)
        parcel.writeBundle(bundle)
    }

    companion object CREATOR : Parcelable.Creator<RecommendationResult> {
        override fun createFromParcel(parcel: Parcel): RecommendationResult {
            return RecommendationResult(parcel)
        }

        override fun newArray(size: Int): Array<RecommendationResult?> {
            return arrayOfNulls(size)
        }
    }
}
