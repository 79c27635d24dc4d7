/*
 * Models one entry of notification history as five nullable strings mapped to Room columns, and
 * makes it Parcelable so it can travel in a Bundle or Intent. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: title, message, link,
 * image_url, timestamp.
 */
package com.valvilio.shopping.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

/**
 * The class is model of notification item in the Notification Center
 */
data class HistoryItem(
        @ColumnInfo(name = "title")
        val title: String?,
        @ColumnInfo(name = "message")
        val message: String?,
        @ColumnInfo(name = "link")
        val link: String?,
        @ColumnInfo(name = "image_url")
        val image_url: String?,
        @ColumnInfo(name = "timestamp")
        val timestamp: String?
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel. All five fields are strings,
     * so swapping two writes would not fail; it would silently swap those fields on the receiving
     * side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeString(message)
            writeString(link)
            writeString(image_url)
            writeString(timestamp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HistoryItem(title=$title, message=$message, link=$link, image_url=$image_url, timestamp=$timestamp)"
    }

    companion object CREATOR : Parcelable.Creator<HistoryItem> {
        /**
         * Reads the five strings by position, in the order writeToParcel wrote them, and a null
         * that was written comes back as null.
         */
        override fun createFromParcel(src: Parcel) = HistoryItem(src.readString(), src.readString(), src.readString(), src.readString(), src.readString())
        override fun newArray(size: Int): Array<HistoryItem?> = arrayOfNulls(size)
    }
}
