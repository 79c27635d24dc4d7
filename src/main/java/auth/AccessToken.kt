/*
 * Holds a token set (access, refresh, type, expiry, scopes, anonymous flag) and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and
 * AccessTokenCreator.createFromParcel must stay in lockstep, writing and reading the same six
 * fields in the same order. CREATOR exposes the creator under the name the Parcelable machinery
 * looks up.
 */
package auth

import android.os.Parcel
import android.os.Parcelable

data class AccessToken @JvmOverloads constructor(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val tokenType: String? = null,
    val expiresIn: Long = 0,
    val scopes: String? = null,
    val isAnonymousToken: Boolean = false
) : Parcelable {
    public override fun describeContents(): Int { return 0 }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        dest.writeString(tokenType)
        dest.writeLong(expiresIn)
        dest.writeString(scopes)
        // The flag travels as the int 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isAnonymousToken) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessToken> = AccessTokenCreator()
    }

    class AccessTokenCreator : Parcelable.Creator<AccessToken> {
        override fun createFromParcel(parcel: Parcel): AccessToken {
            return AccessToken(
                accessToken = parcel.readString(),
                refreshToken = parcel.readString(),
                tokenType = parcel.readString(),
                expiresIn = parcel.readLong(),
                scopes = parcel.readString(),
                isAnonymousToken = parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<AccessToken?> = arrayOfNulls(size)
    }
}
