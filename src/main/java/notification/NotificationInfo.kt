/*
 * Holds one push notification's display fields and makes them Parcelable by hand. writeToParcel
 * writes the seven fields as strings in declaration order, with pushType stored by its enum name.
 * CREATOR reads them back in the same order, so adding or reordering a field means changing both
 * sides together.
 */
package notification

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.shopping.notification.PushType

data class NotificationInfo(
    val title: String? = null,
    val message: String = "",
    val link: String? = null,
    val imageURL: String? = null,
    val rid: String? = null,
    val channelId: String? = null,
    val pushType: PushType = PushType.UNKNOWN
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(link)
        dest.writeString(imageURL)
        dest.writeString(rid)
        dest.writeString(channelId)
        // Stored as the name string so PushType.valueOf can rebuild the enum when reading.
        dest.writeString(pushType.name)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        @Suppress("EXPERIMENTAL_API_USAGE")
        val CREATOR: Parcelable.Creator<NotificationInfo> =
            object : Parcelable.Creator<NotificationInfo> {
                override fun createFromParcel(parcel: Parcel): NotificationInfo {
                    // Reads follow the write order: title, message, link, imageURL, rid,
                    // channelId, then pushType. The !! on message and pushType throws if either
                    // string is null, and an unknown enum name makes valueOf throw
                    // IllegalArgumentException.
                    return NotificationInfo(
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        pushType = PushType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<NotificationInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
