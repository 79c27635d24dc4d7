/*
 * Header widget content built by Gson from page design JSON or from an API HeaderContent, then
 * parcelled. isEnabled is declared outside the constructor, so equals, hashCode, toString and copy
 * ignore it, and a copy() always starts with false. Only Gson, through reflection, and
 * createFromParcel can set it.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shop.widget.HeaderContent

import java.util.Locale

/**
 * Header widget content. It is parcelled as content, then deviceType, then a presence int and the
 * MultiLang body, then the isEnabled flag as an int.
 */
data class GMHeader(
    @SerializedName(value = "content")
    val content: String? = null,

    @SerializedName(value = "deviceType")
    val deviceType: String? = null,

    @SerializedName(value = "contentMultiLang")
    val contentMultiLang: MultiLang? = null
) : Parcelable {
    /**
     * Builds from the API response; isEnabled keeps its default false because this constructor
     * never sets it.
     */
    constructor(response: HeaderContent)
            : this(response.content, response.deviceType, response.contentMultiLang?.let { MultiLang(it) })

    /** The page design JSON's "isEnabled" flag; false when absent (the API response has none). */
    @SerializedName(value = "isEnabled")
    var isEnabled: Boolean = false
        private set

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<GMHeader> {
            override fun createFromParcel(parcel: Parcel): GMHeader {
                return GMHeader(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
                ).apply { isEnabled = parcel.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<GMHeader?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uppercasing with Locale.US keeps the device locale out of the match, since a Turkish locale
     * would turn the i in "mobile" into a dotted capital. "mobile" and "Mobile" both give true,
     * and a null deviceType gives false.
     */
    fun isMobile(): Boolean {
        return deviceType?.uppercase(Locale.US) == "MOBILE"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(deviceType)
        if (contentMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contentMultiLang.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
