/*
 * Carries a shop main image as a Gson-mapped value that can cross an Android Parcel, with the same
 * fields as the logo image. The secondary constructor also takes a ShopLogoImage response, so main
 * and logo images share one source type. The Parcel order here is imageUrl, deviceType, then a
 * presence flag with the MultiLang body. That order differs from GMShopLogoImage, so the two
 * Parcel formats are not interchangeable.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shop.widget.ShopLogoImage

data class GMShopMainImage(
        @SerializedName("imageUrl")
        val imageUrl: String? = null,
        @SerializedName("deviceType")
        val deviceType: String? = null,
        @SerializedName("imageUrlMultiLang")
        val imageUrlMultiLang: MultiLang? = null

) : Parcelable {

    constructor(response: ShopLogoImage) : this(
            response.imageUrl,
            response.deviceType,
            response.imageUrlMultiLang?.let { MultiLang(it) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(deviceType)
        // A lone 0 marks a missing MultiLang.
        if (imageUrlMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrlMultiLang.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GMShopMainImage> {
        override fun createFromParcel(parcel: Parcel) = GMShopMainImage(
                imageUrl = parcel.readString(),
                deviceType = parcel.readString(),
                imageUrlMultiLang = if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<GMShopMainImage?> {
            return arrayOfNulls(size)
        }
    }
}
