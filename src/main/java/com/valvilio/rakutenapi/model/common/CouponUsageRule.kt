/*
 * Holds two optional usage counts for a coupon, read from JSON and passed between Android
 * components as a Parcelable. Parcel has no nullable int, so each field is written as a presence
 * flag, followed by the value only when it is present. createFromParcel reads the same pairs in
 * the same order.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * CouponUsageRule: クーポン利用条件
 */
@JsonClass(generateAdapter = true)
data class CouponUsageRule(
    /**
     * 利用可能回数
     */
    @Json(name = "globalUsageTimes")
    val globalUsageTimes: Int?,
    /**
     * 割当数(1人あたりの利用可能回数)
     */
    @Json(name = "memberUsageTimes")
    val memberUsageTimes: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<CouponUsageRule> = object : Creator<CouponUsageRule> {
            // For each field, the first read is the flag, and a second read for the value happens
            // only if the flag is nonzero. Arguments are evaluated left to right, so
            // globalUsageTimes is restored first. Example: the stream 1, 5, 0 gives
            // globalUsageTimes 5 and memberUsageTimes null.
            override fun createFromParcel(source: Parcel): CouponUsageRule = CouponUsageRule(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int): Array<CouponUsageRule?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null writes only the 0 flag and no value slot, so the reader must not read a value
        // after a 0.
        if (globalUsageTimes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(globalUsageTimes)
        }
        if (memberUsageTimes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(memberUsageTimes)
        }
    }
}
