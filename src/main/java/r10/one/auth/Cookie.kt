package r10.one.auth

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents the received cookie header
 *
 * @param value the name and value of the cookie header
 * @param fullValue the full cookie header value including attributes (i.e. max age)
 * @param validUntil the time until which the cookie is valid
 */
@Serializable
@Parcelize
public data class Cookie(
    val value: String,
    val fullValue: String,
    override val validUntil: Long,
    override val issuedAt: Long = Date().time,
) : ExpiringArtifact, Parcelable
