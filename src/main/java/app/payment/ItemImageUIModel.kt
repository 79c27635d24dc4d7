/*
 * Parcelable UI model for an item image, holding a location and alt text that both default to
 * null.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * 商品圖片
 * @property location 圖片位置
 * @property alt 圖片alt text
 */
data class ItemImageUIModel(
    val location: String? = null,
    val alt: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Both strings may be null. createFromParcel reads them back in the same order, so a null
     * survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(location)
        dest.writeString(alt)
    }

    companion object CREATOR : Parcelable.Creator<ItemImageUIModel> {

        override fun createFromParcel(parcel: Parcel): ItemImageUIModel {
            return ItemImageUIModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemImageUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
