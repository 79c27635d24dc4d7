/*
 * Holds an optional list of Require entries, read and written through RejectionSerializer.
 */
package r10.one.auth

import kotlinx.serialization.Serializable

@Serializable(with = RejectionSerializer::class)
internal class Rejection @JvmOverloads constructor(
    val require: List<Require>? = null,
)
