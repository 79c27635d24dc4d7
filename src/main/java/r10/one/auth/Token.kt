/*
 * Holds a token value with its expiry, and issuedAt defaults to the current epoch milliseconds.
 */
package r10.one.auth

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Token(
    val value: String,
    override val validUntil: Long,
    override val issuedAt: Long = Date().time
) : ExpiringArtifact, Parcelable
