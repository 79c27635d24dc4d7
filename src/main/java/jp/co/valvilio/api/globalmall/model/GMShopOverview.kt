/*
 * Holds shop overview settings, namely whether to show the company name and a device type, as a
 * Gson-mapped value that can cross an Android Parcel. A missing showCompanyName in the
 * ShopOverview response becomes false.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shop.widget.ShopOverview

data class GMShopOverview(
        @SerializedName("showCompanyName")
        val showCompanyName: Boolean = false,
        @SerializedName("deviceType")
        val deviceType: String? = null
) : Parcelable {

    constructor(response: ShopOverview) : this(
            response.showCompanyName ?: false,
            response.deviceType
    )


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as 1 or 0 and read back as true for any non-zero int, and it
        // comes before deviceType in both directions.
        dest.writeInt(if (showCompanyName) 1 else 0)
        dest.writeString(deviceType)
    }

    companion object CREATOR : Parcelable.Creator<GMShopOverview> {
        override fun createFromParcel(parcel: Parcel) = GMShopOverview(
                showCompanyName = parcel.readInt() != 0,
                deviceType = parcel.readString())

        override fun newArray(size: Int): Array<GMShopOverview?> {
            return arrayOfNulls(size)
        }
    }
}
