/*
 * Holds one text in several language variants. Moshi reads it from JSON, it is parcelled by field
 * position, and it is also Serializable. translatedValue picks one variant for display.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class RAMultiLang(
    @Json(name = "id_ID")
    val id_ID: String?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "en_US")
    val en_US: String?,
    @Json(name = "zh_TW")
    val zh_TW: String?
) : Parcelable, java.io.Serializable {

    /**
     * Returns the first non-empty value among zh_TW, value and en_US, in that order, then trims
     * characters up to space. id_ID is never used, and the result is "" when no variant qualifies.
     * Emptiness is tested before trimming, so a zh_TW of "  " wins over a value of "Kartu" and
     * gives "". With zh_TW "" and value " Kartu ", the result is "Kartu".
     */
    val translatedValue: String
        get() {
            return (zh_TW?.takeIf { it.isNotEmpty() }
                ?: value?.takeIf { it.isNotEmpty() }
                ?: en_US?.takeIf { it.isNotEmpty() }
                ?: "").trim { it <= ' ' }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     *
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE] .
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The four strings go in constructor order, and RAMultiLangCreator reads them back by
        // position, so the two must stay aligned.
        dest.writeString(id_ID)
        dest.writeString(value)
        dest.writeString(en_US)
        dest.writeString(zh_TW)
    }

    class RAMultiLangCreator : Parcelable.Creator<RAMultiLang> {
        override fun createFromParcel(parcel: Parcel): RAMultiLang {
            return RAMultiLang(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<RAMultiLang?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RAMultiLang> = RAMultiLangCreator()
    }
}
