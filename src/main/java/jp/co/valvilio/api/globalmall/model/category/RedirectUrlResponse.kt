/*
 * Holds a response code and redirect URL as a data class that can be passed through a Parcel.
 * writeToParcel writes the int and then the string, and the private constructor reads them back in
 * that order.
 */
package jp.co.valvilio.api.globalmall.model.category

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RedirectUrlResponse(@Keep val responseCode: Int, @Keep val redirectUrl: String): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedirectUrlResponse> = object : Parcelable.Creator<RedirectUrlResponse> {
            override fun createFromParcel(parcel: Parcel): RedirectUrlResponse = RedirectUrlResponse(parcel)

            override fun newArray(size: Int): Array<RedirectUrlResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The read order must match writeToParcel. A null string read from the parcel fails the
     * non-null assertion.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(responseCode)
        parcel.writeString(redirectUrl)
    }
}
