/*
 * Describes one discount as four optional strings, including when points are granted and when they
 * expire. It has Moshi JSON names and an Android Parcelable form. writeToParcel and
 * createFromParcel handle the fields by position in declaration order, so adding or reordering a
 * field means changing both together.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * Discount: 割引内容
 */
@JsonClass(generateAdapter = true)
data class Discount(
    /**
     * 割引種別
     */
    @Json(name = "discountType")
    val discountType: String?,
    @Json(name = "value")
    val value: String?,
    /**
     * ポイント付与タイミング
     */
    @Json(name = "pointRewardTime")
    val pointRewardTime: String?,
    /**
     * ポイント有効期限
     */
    @Json(name = "pointExpiryTime")
    val pointExpiryTime: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<Discount> = object : Creator<Discount> {
            // Reads in the order writeToParcel writes: type, value, reward time, expiry time. Null
            // strings come back as null.
            override fun createFromParcel(source: Parcel): Discount = Discount(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )

            override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discountType)
        dest.writeString(value)
        dest.writeString(pointRewardTime)
        dest.writeString(pointExpiryTime)
    }
}
