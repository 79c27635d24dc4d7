/*
 * Holds three nullable string lists read from JSON and passes them through an Android Parcel,
 * writing and reading the lists in one fixed order.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class Restrictions(
        @Json(name = "deviceTypes")
        val deviceTypes: List<String?>?,
        @Json(name = "members")
        val members: List<String?>?,
        @Json(name = "rcategories")
        val rcategories: List<String?>?
) : Parcelable {
    class ParcelCreator : Parcelable.Creator<Restrictions> {
        override fun createFromParcel(parcel: Parcel): Restrictions {
            // Lists are read back in the order writeToParcel wrote them (deviceTypes, members,
            // rcategories), and a null list written there comes back as null.
            return Restrictions(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Restrictions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(this.deviceTypes)
        dest.writeStringList(this.members)
        dest.writeStringList(this.rcategories)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances, so it is exposed with
         * JvmField.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Restrictions> = ParcelCreator()
    }
}
