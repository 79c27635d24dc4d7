/*
 * Holds the fields of one push notification and makes the whole object Parcelable, writing the
 * seven properties as strings in a fixed order that CREATOR reads back in the same order.
 */
package com.valvilio.shopping.notification.model

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.shopping.notification.PushType

data class NotificationInfo(
    /**
     * 標題
     */
    val title: String? = null,
    /**
     * 內容
     */
    val message: String = "",
    /**
     * 跳轉連結
     */
    val link: String? = null,
    /**
     * 圖片的網址
     */
    val imageURL: String? = null,
    /**
     * push 的 rid
     */
    val rid: String? = null,
    /**
     * channelId
     */
    val channelId: String? = null,
    /**
     * 推播類型
     */
    val pushType: PushType = PushType.UNKNOWN,
) : Parcelable {
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationInfo> {
            // Reads must mirror writeToParcel's order; the !! on message and pushType hold because
            // writeToParcel always writes a non-null value for both.
            override fun createFromParcel(parcel: Parcel) = NotificationInfo(
                parcel.readString(), 
                parcel.readString()!!, 
                parcel.readString(), 
                parcel.readString(), 
                parcel.readString(), 
                parcel.readString(), 
                PushType.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int): Array<NotificationInfo?> = arrayOfNulls(size)
        }
    }
    
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(link)
        dest.writeString(imageURL)
        dest.writeString(rid)
        dest.writeString(channelId)
        // The enum travels by name, so valueOf throws IllegalArgumentException if the name no
        // longer matches a PushType constant.
        dest.writeString(pushType.name)
    }
}
