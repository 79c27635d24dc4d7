/*
 * A parcelable holder for a shop URL. Only shopUrl goes into the Parcel and comes back out of it,
 * so shopperRole is always SHOPPER after unparcelling.
 */
package app.chat.ui

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.chat.ChatRole

data class ShopUrlParameter(
    val shopUrl: String
) : AbstractParcelableState() {
    val shopperRole = ChatRole.SHOPPER

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(shopUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopUrlParameter> = object : Parcelable.Creator<ShopUrlParameter> {
            // The !! throws if the string read is null. Parcels written by writeToParcel always
            // hold a non-null shopUrl.
            override fun createFromParcel(parcel: Parcel) =
                ShopUrlParameter(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ShopUrlParameter?>(size)
        }
    }
}
