/*
 * Holds one item image as a location and alt text pair. It can be filled by Gson via the
 * serialized names, copied from a ShopItemResponse.Image, or read back from an Android Parcel.
 * Equality compares both strings null-safely, and the parcel writer and CREATOR must handle the
 * two strings in the same order.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import jp.co.valvilio.api.utils.ModelUtils

/**
 * A Global Mall Item Image.
 */

class GMBridgeItemImage(
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("alt")
    var alt: String? = null
) : Parcelable {
    constructor(image: ShopItemResponse.Image) : this(image.location, image.alt)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        if (other !is GMBridgeItemImage) return false
        return ModelUtils.equalsNullSafe(this.location, other.location) and
            ModelUtils.equalsNullSafe(this.alt, other.alt)
    }

    /**
     * Writes location then alt; createFromParcel reads them back in this same order, so swapping
     * either side would exchange the two values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.location)
        dest.writeString(this.alt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GMBridgeItemImage> = object : Parcelable.Creator<GMBridgeItemImage> {
            override fun createFromParcel(source: Parcel) = GMBridgeItemImage(
                location = source.readString(),
                alt = source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<GMBridgeItemImage>(size)
        }
    }
}
