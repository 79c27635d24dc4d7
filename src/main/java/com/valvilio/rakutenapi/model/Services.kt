/*
 * Pairs an optional installment PaymentService with an optional non-installment one. Moshi reads
 * them from JSON, and Android passes them as a Parcelable. Each entry is parcelled as a 0 or 1
 * presence flag, followed, when the flag is 1, by the PaymentService's own layout.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class Services(
    @Json(name = "installment")
    val installment: PaymentService?,
    @Json(name = "nonInstallment")
    val nonInstallment: PaymentService?,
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
        // The flag lets the creator tell null from present before it reads any nested data.
        if (installment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            installment.writeToParcel(dest, flags)
        }
        if (nonInstallment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nonInstallment.writeToParcel(dest, flags)
        }
    }

    class ServicesCreator : Parcelable.Creator<Services> {
        override fun createFromParcel(parcel: Parcel): Services {
            // Kotlin evaluates arguments left to right, so installment's flag and data are read
            // before nonInstallment's, matching the write order.
            return Services(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PaymentService.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PaymentService.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<Services?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field, which is where Android looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Services> = ServicesCreator()
    }
}
