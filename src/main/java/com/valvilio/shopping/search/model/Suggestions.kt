/*
 * Wraps one optional suggestion string so that Moshi can parse it and it can travel as a
 * Parcelable. A secondary constructor copies the text out of GspSearchV2Response.Suggestions, and
 * the parcel holds only that one string.
 */
package com.valvilio.shopping.search.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suggestions(
        @Json(name = "suggestion") val suggestion: String?
) : Parcelable {
    constructor ( suggestions: GspSearchV2Response.Suggestions) : this(suggestions.suggestion)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Destructuring takes component1, which is the suggestion; writeString accepts null, and
        // readString in CREATOR returns it as null.
        val (suggestion) = this
        out.writeString(suggestion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Suggestions> = object : Parcelable.Creator<Suggestions> {
            override fun createFromParcel(source: Parcel): Suggestions {
                val suggestion = source.readString()
                return Suggestions(
                        suggestion
                )
            }

            override fun newArray(size: Int): Array<Suggestions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
