/*
 * Holds a payment service's agencies and default agency name. Moshi decodes it from JSON, and
 * Android components pass it as a Parcelable. writeToParcel sets the parcel layout and
 * PaymentServiceCreator reads it back by position, so the two must change together.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class PaymentService(
    @Json(name = "agencies")
    val agencies: List<Agency>?,
    @Json(name = "defaultAgency")
    val defaultAgency: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     *
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE] .
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 separates a null list from an empty one. An empty list writes 1 and
        // then a count of 0, so it reads back as empty rather than null.
        if (agencies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(agencies.size)
            for (item in agencies) {
                // Each Agency writes its own fields inline, and the creator reads them back in the
                // same order with Agency.CREATOR.
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(defaultAgency)
    }

    class PaymentServiceCreator : Parcelable.Creator<PaymentService> {
        override fun createFromParcel(parcel: Parcel): PaymentService {
            val agencies: List<Agency>?
            if (parcel.readInt() == 0) {
                agencies = null
            } else {
                // The count written before the items tells how many Agency records to read and
                // presizes the list.
                val limit = parcel.readInt()
                val agencyList: MutableList<Agency> = ArrayList(limit)
                var index = 0
                while (index != limit) {
                    agencyList.add(Agency.CREATOR.createFromParcel(parcel))
                    index++
                }
                agencies = agencyList
            }
            return PaymentService(
                agencies,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PaymentService?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentService> = PaymentServiceCreator()
    }
}
