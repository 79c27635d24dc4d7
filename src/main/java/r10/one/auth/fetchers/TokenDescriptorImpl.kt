/*
 * Immutable value type implementing TokenDescriptor; equality and hashing compare all four
 * properties.
 */
package r10.one.auth.fetchers

internal data class TokenDescriptorImpl(
    override val uniqueName: String,
    override val humanizedName: String,
    override val audiences: Set<String>,
    override val purpose: TokenPurpose
) : TokenDescriptor
