/*
 * Parcelable chat room parameter that carries a shop URL, with the role fixed to SHOPPER. Only
 * shopUrl is written, and CREATOR reads it back in the same order.
 */
package com.valvilio.shopping.chat.room

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.chat.ChatRole

data class ShopUrlParameter(val shopUrl: String) : ChatRoomParameter() {

    override val chatRole: ChatRole = ChatRole.SHOPPER

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopUrlParameter> = object : Parcelable.Creator<ShopUrlParameter> {
            // The non-null assertion throws if the parcel holds a null string.
            override fun createFromParcel(parcel: Parcel) = ShopUrlParameter(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ShopUrlParameter>(size)
        }
    }
}
