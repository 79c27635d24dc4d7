/*
 * Pairs a rank id with a nullable list of Rule entries, decoded from JSON by RankRuleJsonAdapter
 * and transferable as a Parcel. The list goes into the Parcel as a presence flag, a count, then
 * each Rule in Rule's own Parcel layout, so any change to Rule's layout carries into this one.
 */
package com.valvilio.rakutenapi.model.memberinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankRule(
    @Json(name = "rankId")
    val rankId: String?,
    @Json(name = "rules")
    val rules: List<Rule>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        (parcel.readInt()).run {
            // A null list reads back as null, while an empty list writes flag 1 and size 0 and
            // returns as an empty ArrayList. For two rules the stream holds 1, 2, then both rules'
            // fields.
            if (this != 0) {
                val size = parcel.readInt()
                ArrayList<Rule>(size).apply {
                    repeat(size) {
                        add(Rule.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rankId)
        if (rules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rules.size)
            for (rule in rules) {
                rule.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankRule> {
        override fun createFromParcel(parcel: Parcel): RankRule {
            return RankRule(parcel)
        }

        override fun newArray(size: Int): Array<RankRule?> {
            return arrayOfNulls(size)
        }
    }
}
