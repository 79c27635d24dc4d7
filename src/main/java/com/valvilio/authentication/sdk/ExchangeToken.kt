/*
 * Carries a token value together with its expiry, audience, scopes and a hasGID flag, and parcels
 * it for passing between Android components. create builds one from a Token plus values the caller
 * supplies. writeToParcel and createFromParcel must agree on one order: token, validUntil,
 * audience, the scope count, each scope string, then the flag. Because the scopes are
 * length-prefixed, the reader knows where the set ends and the flag begins.
 */
package com.valvilio.authentication.sdk

import android.os.Parcel
import android.os.Parcelable

import r10.one.auth.Token

data class ExchangeToken(
    val token: String,
    val validUntil: Long,
    val audience: String,
    val scopes: Set<String>,
    val hasGID: Boolean,
) : Parcelable {

    companion object ExchangeTokenCompanion {
        /**
         * Only value and validUntil come from the Token; audience, scopes and hasGID are taken as
         * passed.
         */
        fun create(token: Token, audience: String, scopes: Set<String>, hasGID: Boolean): ExchangeToken =
            ExchangeToken(
                token = token.value,
                validUntil = token.validUntil,
                audience = audience,
                scopes = scopes,
                hasGID = hasGID
            )

        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeToken> =
            object : Parcelable.Creator<ExchangeToken> {
                // The `!!` on token and audience relies on writeToParcel writing those fields from
                // non-null properties.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): ExchangeToken =
                    ExchangeToken(
                        token = parcel.readString()!!,
                        validUntil = parcel.readLong(),
                        audience = parcel.readString()!!,
                        scopes = parcel.readInt().let { scopesCount ->
                            // Entries are added as read, without a null check
                            val set = LinkedHashSet<String?>(scopesCount)
                            // The count read just before decides how many strings are consumed.
                            // For example, a count of 2 reads two scopes before hasGID.
                            // LinkedHashSet keeps the order in which they were written.
                            repeat(scopesCount) {
                                set.add(parcel.readString())
                            }
                            set as Set<String>
                        },
                        hasGID = parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<ExchangeToken?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeLong(validUntil)
        dest.writeString(audience)
        // The size is written ahead of the strings so the reader can size its loop. Three scopes
        // write 3, then three strings.
        dest.writeInt(scopes.size)
        scopes.forEach { dest.writeString(it) }
        // Written after every scope string so that the positions line up with createFromParcel.
        dest.writeInt(if (hasGID) 1 else 0)
    }
}
