/*
 * Carries the Data record as the single level between Body and Data in the parcelled ranking tree.
 * Both its write and its read pass straight through to Data, so its Parcel bytes are exactly those
 * Data produces.
 */
package jp.co.valvilio.api.globalmall.model.member

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MemberRankingInfo(
    @Keep
    val data: Data
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MemberRankingInfoCreator : Parcelable.Creator<MemberRankingInfo> {
        /**
         * Reads Data from the current parcel position with no prefix.
         */
        override fun createFromParcel(parcel: Parcel): MemberRankingInfo {
            return MemberRankingInfo(
                data = Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MemberRankingInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberRankingInfo> = MemberRankingInfoCreator()
    }
}
