/*
 * Holds a single rule as a category code, a sign string and an integer value, and writes them to a
 * Parcel in that order. RuleCreator reads them back by position.
 */
package jp.co.valvilio.api.globalmall.model.member

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Rule(
    @Keep
    val ruleCategoryCode: String,
    @Keep
    val ruleSign: String,
    @Keep
    val ruleValue: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ruleCategoryCode)
        dest.writeString(ruleSign)
        dest.writeInt(ruleValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RuleCreator : Parcelable.Creator<Rule> {
        override fun createFromParcel(parcel: Parcel): Rule {
            // Both strings are forced non-null with !!, so a null at either position makes
            // createFromParcel throw.
            return Rule(
                ruleCategoryCode = parcel.readString()!!,
                ruleSign = parcel.readString()!!,
                ruleValue = parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Rule>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rule> = RuleCreator()
    }
}
