/*
 * Carries one gift record and implements Parcelable so it can be passed between Android
 * components. writeToParcel writes the thirteen fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package tw.com.valvilio.rakuemon.service.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only actualExchangeDate may be null; exSatisticalQuantity is mutable and is parcelled too.
 */
data class GiftListBean(
    val actualExchangeDate: String?,
    val campaignName: String,
    val campaignUrl: String,
    val exchangeGiftEndDate: String,
    val exchangeGiftStartDate: String,
    val giftId: Int,
    val productImgUrl: String,
    val productName: String,
    val productPrice: Int,
    val productSku: String,
    val receiveGiftTime: String,
    val status: String,
    var exSatisticalQuantity: Int = 0,
) : Parcelable, PickupItems {
    /**
     * Each read must match writeToParcel's order and type; the !! on every string except the first
     * throws if a null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actualExchangeDate)
        parcel.writeString(campaignName)
        parcel.writeString(campaignUrl)
        parcel.writeString(exchangeGiftEndDate)
        parcel.writeString(exchangeGiftStartDate)
        parcel.writeInt(giftId)
        parcel.writeString(productImgUrl)
        parcel.writeString(productName)
        parcel.writeInt(productPrice)
        parcel.writeString(productSku)
        parcel.writeString(receiveGiftTime)
        parcel.writeString(status)
        parcel.writeInt(exSatisticalQuantity)
    }

    /**
     * Zero means no file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it compiles to the static CREATOR field Android looks up when
     * unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<GiftListBean> {
        override fun createFromParcel(parcel: Parcel): GiftListBean {
            return GiftListBean(parcel)
        }

        override fun newArray(size: Int): Array<GiftListBean?> {
            return arrayOfNulls(size)
        }
    }
}
