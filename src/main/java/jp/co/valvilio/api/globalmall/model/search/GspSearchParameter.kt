/*
 * Wraps a single query version string. Gson fills it from the JSON key "queryversion", and a
 * Parcel carries it as one string.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GspSearchParameter(
    @SerializedName("queryversion")
    val queryVersion: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(queryVersion)
    }

    companion object CREATOR : Parcelable.Creator<GspSearchParameter> {
        override fun createFromParcel(parcel: Parcel): GspSearchParameter {
            // The !! throws if the parcel holds a null string here. writeToParcel only writes the
            // non-null queryVersion.
            return GspSearchParameter(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GspSearchParameter?> {
            return arrayOfNulls(size)
        }
    }
}
