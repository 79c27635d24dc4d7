/*
 * Holds one credential string, serializable with kotlinx.serialization and parcelable for passing
 * between Android components.
 */
package r10.one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
public data class CredentialEncryptionResponse(
    val credential: String
) : Parcelable
