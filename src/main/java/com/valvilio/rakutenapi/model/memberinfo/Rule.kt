/*
 * Describes one rank rule as a category code, a sign string and an integer value, all nullable,
 * decoded from JSON by RuleJsonAdapter and parceled inside RankRule's list. The two strings go
 * straight into the Parcel, and ruleValue is preceded by an int presence flag that the Parcel
 * constructor reads in the same order.
 */
package com.valvilio.rakutenapi.model.memberinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rule(
    @Json(name = "ruleCategoryCode")
    val ruleCategoryCode: String?,
    @Json(name = "ruleSign")
    val ruleSign: String?,
    @Json(name = "ruleValue")
    val ruleValue: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run { if(this != 0) parcel.readInt() else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ruleCategoryCode)
        parcel.writeString(ruleSign)
        // A bare int cannot carry null, hence the flag: ruleValue = 0 writes 1 then 0, which
        // differs from null, which writes only 0.
        if(ruleValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ruleValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rule> {
        override fun createFromParcel(parcel: Parcel): Rule {
            return Rule(parcel)
        }

        override fun newArray(size: Int): Array<Rule?> {
            return arrayOfNulls(size)
        }
    }
}
