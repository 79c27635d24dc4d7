/*
 * Links a rankId to its list of Rule entries and parcels them as the id string, the rule count,
 * then each Rule's fields in list order. RankRuleCreator reads the same sequence and rebuilds the
 * list with that many Rule records.
 */
package jp.co.valvilio.api.globalmall.model.member

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RankRule(
    @Keep
    val rankId: String,
    @Keep
    val rules: List<Rule>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rankId)
        with(rules) {
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class RankRuleCreator : Parcelable.Creator<RankRule> {
        override fun createFromParcel(parcel: Parcel): RankRule {
            val rankId = parcel.readString()!!
            val size = parcel.readInt()
            val rules =
                ArrayList<Rule>(size).apply {
                    repeat(size) { add(Rule.CREATOR.createFromParcel(parcel)) }
                }

            return RankRule(rankId, rules)
        }

        override fun newArray(size: Int) = arrayOfNulls<RankRule>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankRule> = RankRuleCreator()
    }
}
