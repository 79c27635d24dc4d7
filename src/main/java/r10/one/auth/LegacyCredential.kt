/*
 * Carries a user ID and password; serializable and parcelable.
 */
package r10.one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decoding without isMigrating yields false.
 */
@Serializable
@Parcelize
data class LegacyCredential(val userId: String, val password: String, internal val isMigrating: Boolean = false) : Parcelable
