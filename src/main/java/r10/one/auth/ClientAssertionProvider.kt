package r10.one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A client assertion provider
 *
 * @property pkg The package name of the assertion provider
 * @property cls The class name of the component handling the client assertion request
 * @property config The configuration data to send along with the request
 * @property configExtraKey The extra key for the `config` data
 * @property clientAssertionExtraKey The extra key for the client assertion data
 */
@Serializable
@Parcelize
data class ClientAssertionProvider(
    val pkg: String,
    val cls: String,
    val config: Map<String, String>,
    val reqKey: String,
    val resKey: String,
    val configExtraKey: String,
    val clientAssertionExtraKey: String
) : Parcelable
