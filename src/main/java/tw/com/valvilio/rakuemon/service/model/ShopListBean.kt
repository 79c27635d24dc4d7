/*
 * A shop record that Gson fills from JSON and that Android can also pass between components as a
 * Parcelable. writeToParcel writes the thirteen constructor properties in declaration order, and
 * Creator.createFromParcel reads them back positionally in exactly that order. Adding, removing or
 * reordering a property therefore means changing both lists together, or values land in the wrong
 * fields.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * The SerializedName annotations carry the wire key for each property.
 */
data class ShopListBean(
    @SerializedName("shopId")
    val shopId: Int = 0,
    @SerializedName("shopUrl")
    val shopUrl: String = "",
    @SerializedName("rmsgShopId")
    val rmsgShopId: String = "",
    @SerializedName("rmsgMerchantId")
    val rmsgMerchantId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("merchantImgUrl")
    val merchantImgUrl: String? = "",
    @SerializedName("orderItemCount")
    val orderItemCount: Int = 0,
    @SerializedName("expiringOrderItemCount")
    val expiringOrderItemCount: Int = 0,
    @SerializedName("exchangeableGiftCount")
    val exchangeableGiftCount: Int = 0,
    @SerializedName("shopInfo")
    val shopInfo: String? = "",
    @SerializedName("discountPeriodDay")
    val discountPeriodDay: Int = 0,
    @SerializedName("exchangeMethod")
    val exchangeMethod: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = "",
) : Parcelable {

    class Creator : Parcelable.Creator<ShopListBean> {
        override fun createFromParcel(parcel: Parcel): ShopListBean {
            // Each read must match the type written at the same position; the four `!!` reads
            // assume the non-null shopUrl, rmsgShopId, rmsgMerchantId and name fields were written
            // non-null, and they throw otherwise.
            return ShopListBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android calls newArray to size arrays of this type when unparceling them; the slots
         * start as null.
         */
        override fun newArray(size: Int): Array<ShopListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopListBean> = Creator()
    }

    /**
     * Returning 0 declares that the parcel contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags are not used; the write order below defines the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(shopId)
        dest.writeString(shopUrl)
        dest.writeString(rmsgShopId)
        dest.writeString(rmsgMerchantId)
        dest.writeString(name)
        dest.writeString(merchantImgUrl)
        dest.writeInt(orderItemCount)
        dest.writeInt(expiringOrderItemCount)
        dest.writeInt(exchangeableGiftCount)
        dest.writeString(shopInfo)
        dest.writeInt(discountPeriodDay)
        dest.writeString(exchangeMethod)
        dest.writeString(phoneNumber)
    }
}
