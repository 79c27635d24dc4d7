package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang

/**
 * Represents a return policy.
 *
 * Key features:
 *
 * * [type]: Type of the return policy.
 * * [content]: Return policy.
 * * [deviceType]: Device type.
 * * [contentMultiLang]: Return policy content in multiple languages.
 */
@JsonClass(generateAdapter = true)
data class ReturnPolicy(

    @Json(name = "type")
    val type: String?,

    @Json(name = "content")
    val content: String?,

    @Json(name = "deviceType")
    val deviceType: String?,

    @Json(name = "contentMultiLang")
    val contentMultiLang: RAMultiLang?

) : Parcelable {

    /**
     * Restores an instance from a parcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writes the properties to the parcel.
     *
     * @param [dest] An existing `android.os.Parcel` object
     * @param [flags] Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The three strings need no flag because writeString carries null itself; the constructor
        // reads them back in this same order.
        dest.writeString(type)
        dest.writeString(content)
        dest.writeString(deviceType)
        // 0 marks a missing value, 1 is followed by the value
        if (contentMultiLang == null) {
            // Only the RAMultiLang needs a 0 or 1 flag, because its CREATOR cannot represent a
            // missing value.
            dest.writeInt(0)
            // Returning early works only while contentMultiLang is the last field written.
            return
        }
        dest.writeInt(1)
        // Written inline without a length, so RAMultiLang's read must consume exactly what it
        // writes here.
        contentMultiLang.writeToParcel(dest, flags)
    }

    /**
     * describes it's own content.
     */
    override fun describeContents() = 0

    /**
     * The companion name supplies the static CREATOR field Android needs to rebuild a
     * ReturnPolicy.
     */
    companion object CREATOR : Parcelable.Creator<ReturnPolicy> {

        /**
         * Creates an instance from the given parcel.
         *
         * @param [parcel] An existing `android.os.Parcel` object
         */
        override fun createFromParcel(parcel: Parcel) =
            ReturnPolicy(parcel)

        /**
         * Creates a new array of the given size.
         */
        override fun newArray(size: Int) = arrayOfNulls<ReturnPolicy>(size)
    }
}
