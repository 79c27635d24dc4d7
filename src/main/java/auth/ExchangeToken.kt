/*
 * Parcelable token with its expiry value, audience, scopes and a hasGID flag.
 */
package auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExchangeToken(
    val token: String,
    val validUntil: Long,
    val audience: String,
    val scopes: Set<String>,
    val hasGID: Boolean,
) : Parcelable
