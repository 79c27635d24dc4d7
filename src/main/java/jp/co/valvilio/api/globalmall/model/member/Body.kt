/*
 * Wraps a MemberRankingInfo so the ranking tree can travel in a Parcel. Body writes no bytes of
 * its own, only the nested record, and BodyCreator reads that record back through
 * MemberRankingInfo.CREATOR.
 */
package jp.co.valvilio.api.globalmall.model.member

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Body(
    @Keep
    val memberRankingInfo: MemberRankingInfo
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        memberRankingInfo.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads exactly what writeToParcel wrote, with no header or null marker in front of the nested
     * record.
     */
    class BodyCreator : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel): Body {
            val memberRankingInfo = MemberRankingInfo.CREATOR.createFromParcel(parcel)
            return Body(memberRankingInfo)
        }

        override fun newArray(size: Int) = arrayOfNulls<Body>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Body> = BodyCreator()
    }
}
