/*
 * Public factory that builds a TokenDescriptor while keeping the implementation class internal;
 * JvmName fixes the Java class name.
 */
@file:JvmName("TokenDescriptorKt")

package r10.one.auth.fetchers

fun describeToken(
    uniqueName: String,
    humanizedName: String,
    audiences: Set<String>,
    purpose: TokenPurpose
): TokenDescriptor = TokenDescriptorImpl(
    uniqueName, humanizedName, audiences, purpose
)
