package tw.com.valvilio.rakuemon.service.model

import B8.b_2

import android.os.Parcel
import android.os.Parcelable

/**
 * The b_2 annotations carry the wire key for each property.
 */
data class ShopListBean(
    @b_2("shopId")
    val shopId: Int = 0,
    @b_2("shopUrl")
    val shopUrl: String = "",
    @b_2("rmsgShopId")
    val rmsgShopId: String = "",
    @b_2("rmsgMerchantId")
    val rmsgMerchantId: String = "",
    @b_2("name")
    val name: String = "",
    @b_2("merchantImgUrl")
    val merchantImgUrl: String? = "",
    @b_2("orderItemCount")
    val orderItemCount: Int = 0,
    @b_2("expiringOrderItemCount")
    val expiringOrderItemCount: Int = 0,
    @b_2("exchangeableGiftCount")
    val exchangeableGiftCount: Int = 0,
    @b_2("shopInfo")
    val shopInfo: String? = "",
    @b_2("discountPeriodDay")
    val discountPeriodDay: Int = 0,
    @b_2("exchangeMethod")
    val exchangeMethod: String? = null,
    @b_2("phoneNumber")
    val phoneNumber: String? = "",
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them, since a Parcel carries no
     * field names; changing either order alone shifts every later value into the wrong property.
     */
    class Creator : Parcelable.Creator<ShopListBean> {
        override fun createFromParcel(parcel: Parcel): ShopListBean {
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

        override fun newArray(size: Int): Array<ShopListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopListBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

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
