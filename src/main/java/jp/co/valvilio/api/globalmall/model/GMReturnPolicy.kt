/*
 * Return policy widget content, built by Gson from JSON or from an API ReturnPolicy, and
 * parcelled. The parcel holds type, content and deviceType as strings, then a presence int and the
 * MultiLang body. Unlike GMHeader, all its state is constructor properties, so equals, copy and
 * the parcel round trip cover every field.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shop.widget.ReturnPolicy

/**
 * return policy info
 *
 * @property type type of policy
 * @property content content of the return policy
 * @property deviceType device type of the return policy
 * @property contentMultiLang multiple language content of the return policy
 */
data class GMReturnPolicy(
    @SerializedName(value = "type")
    val type: String? = null,

    @SerializedName(value = "content")
    val content: String? = null,

    @SerializedName(value = "deviceType")
    val deviceType: String? = null,

    @SerializedName(value = "contentMultiLang")
    val contentMultiLang: MultiLang? = null
) : Parcelable {
    /**
     * Passes the three strings through unchanged; only contentMultiLang is wrapped in a MultiLang,
     * and a null stays null.
     */
    constructor(response: ReturnPolicy)
            : this(
                response.type, response.content,
                response.deviceType,
                response.contentMultiLang?.let { MultiLang(it) }
    )

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<GMReturnPolicy> {
            // Reads the three strings in type, content, deviceType order; readString returns null
            // for a string written as null, so null fields survive the round trip.
            override fun createFromParcel(parcel: Parcel): GMReturnPolicy {
                return GMReturnPolicy(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GMReturnPolicy?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(content)
        dest.writeString(deviceType)
        // The marker stands in for a null MultiLang, whose body has no null form of its own: 0
        // means no body follows.
        if (contentMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contentMultiLang.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
