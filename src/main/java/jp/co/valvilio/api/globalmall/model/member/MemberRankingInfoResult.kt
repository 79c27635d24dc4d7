/*
 * Top of the parcelled ranking tree: pairs the Body with a status string. It writes Body's nested
 * records first and the status last, and the creator reads them back in that order, so the status
 * is read only after the whole body has been consumed.
 */
package jp.co.valvilio.api.globalmall.model.member

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MemberRankingInfoResult(
    @Keep
    val body: Body,
    @Keep
    val status: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        body.writeToParcel(dest, flags)
        dest.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MemberRankingInfoResultCreator : Parcelable.Creator<MemberRankingInfoResult> {
        override fun createFromParcel(parcel: Parcel): MemberRankingInfoResult {
            return MemberRankingInfoResult(
                body = Body.CREATOR.createFromParcel(parcel),
                status = parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MemberRankingInfoResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberRankingInfoResult> = MemberRankingInfoResultCreator()
    }
}
