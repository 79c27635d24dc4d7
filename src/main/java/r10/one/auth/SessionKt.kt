@file:JvmName("SessionKt")

package r10.one.auth

import java.util.Date

/**
 * A [Session]-specific scoping function that provides the [ArtifactRequest] as a receiver so you
 * don't have to call the constructor on it
 *
 * @param block an extension function for [ArtifactRequest]
 */
public suspend inline fun Session.artifacts(
    block: ArtifactRequest.() -> Unit,
): ArtifactResponse {
    // The block configures a fresh ArtifactRequest before it is sent.
    return artifacts(ArtifactRequest().apply(block))
}

/**
 * Returns the [Long] seconds since the previous [SessionMediation]
 *
 * [Long.MAX_VALUE] is returned if [Session.lastMediatedAt] was not calculated
 */
public val Session.lastMediatedSecondsAgo: Long
    get() = lastMediatedAt?.let {
        ((Date().time / 1000L) - it).coerceAtLeast(0L)
    } ?: Long.MAX_VALUE
