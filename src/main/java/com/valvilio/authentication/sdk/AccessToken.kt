/*
 * Holds a token set that Gson reads and writes under the JSON keys shown, and lets it travel
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use
 * the same field order: three strings, a long, a string, then the anonymous flag as an int.
 * Nullable strings round-trip as null.
 */
package com.valvilio.authentication.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("tokenType") val tokenType: String? = null,
    @SerializedName("expiresIn") val expiresIn: Long = 0,
    @SerializedName("scopes") val scopes: String? = null,
    @SerializedName("isAnonymousToken") private val isAnonymousToken: Boolean = false,
) : Parcelable {

    companion object AccessTokenCompanion {
        /**
         * Joins with commas and no spaces, in the set's own iteration order, so {"read","write"}
         * gives "read,write".
         */
        fun joinScopes(scopes: Set<String>): String = scopes.joinToString(separator = ",")

        @JvmField
        val CREATOR: Parcelable.Creator<AccessToken> =
            object : Parcelable.Creator<AccessToken> {
                override fun createFromParcel(parcel: Parcel): AccessToken =
                    AccessToken(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<AccessToken?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        dest.writeString(tokenType)
        dest.writeLong(expiresIn)
        dest.writeString(scopes)
        // The flag goes last, so the reader takes it after the scopes string.
        dest.writeInt(if (isAnonymousToken) 1 else 0)
    }
}
