/*
 * Carries a shop logo image as a Gson-mapped value that can also cross an Android Parcel. It can
 * be built from a ShopLogoImage response, which wraps the multi-language URL in MultiLang only
 * when one is present. The Parcel order is imageUrl, then a presence flag with the MultiLang body,
 * then deviceType, and CREATOR must read the fields in that same order.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shop.widget.ShopLogoImage

data class GMShopLogoImage(
        @SerializedName("imageUrl")
        val imageUrl: String? = null,
        @SerializedName("imageUrlMultiLang")
        val imageUrlMultiLang: MultiLang? = null,
        @SerializedName("deviceType")
        val deviceType: String? = null
) : Parcelable {

    constructor(response: ShopLogoImage) : this(
            response.imageUrl,
            response.imageUrlMultiLang?.let { MultiLang(it) },
            response.deviceType
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        // The 0/1 flag tells createFromParcel whether a MultiLang body follows, and a 0 gives back
        // null.
        if (imageUrlMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrlMultiLang.writeToParcel(dest, flags)
        }
        dest.writeString(deviceType)
    }

    companion object CREATOR : Parcelable.Creator<GMShopLogoImage> {
        override fun createFromParcel(parcel: Parcel) = GMShopLogoImage(
                imageUrl = parcel.readString(),
                imageUrlMultiLang = if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel),
                deviceType = parcel.readString())

        override fun newArray(size: Int): Array<GMShopLogoImage?> {
            return arrayOfNulls(size)
        }
    }
}
