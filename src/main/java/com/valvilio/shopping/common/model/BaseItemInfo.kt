/*
 * Holds five optional shop and item identifiers. Moshi reads them from JSON through the @Json
 * names, and Android passes them between components as a Parcelable. writeToParcel and
 * BaseItemInfoCreator.createFromParcel must handle the strings in the same order, because a parcel
 * carries values by position only.
 */
package com.valvilio.shopping.common.model

import com.squareup.moshi.Json
import android.os.Parcel
import android.os.Parcelable

data class BaseItemInfo(
    @Json(name = "merchantId") val merchantId: String? = null,
    @Json(name = "shopId") val shopId: String? = null,
    @Json(name = "shopUrl") val shopUrl: String? = null,
    @Json(name = "shopName") val shopName: String? = null,
    @Json(name = "itemId") val itemId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(merchantId)
        dest.writeString(shopId)
        dest.writeString(shopUrl)
        dest.writeString(shopName)
        dest.writeString(itemId)
    }

    class BaseItemInfoCreator : Parcelable.Creator<BaseItemInfo> {
        override fun createFromParcel(parcel: Parcel): BaseItemInfo {
            // Reads merchantId, shopId, shopUrl, shopName and itemId back in the order
            // writeToParcel wrote them, so a new field must be appended in both places.
            return BaseItemInfo(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BaseItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseItemInfo> = BaseItemInfoCreator()
    }
}
