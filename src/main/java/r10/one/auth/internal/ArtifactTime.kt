package r10.one.auth.internal

import r10.one.auth.ExpiringArtifact
import java.util.Date

/** Whole seconds until [artifact] expires; negative once it has expired. */
internal fun getSecondsLeft(artifact: ExpiringArtifact): Long =
    (artifact.validUntil - Date().time) / 1000

/** The share of [artifact]'s lifetime still left, in percent of issuedAt..validUntil. */
internal fun getTtlPercentageLeft(artifact: ExpiringArtifact): Double {
    val lifetime = artifact.validUntil - artifact.issuedAt
    if (lifetime <= 0) return 0.0
    return (artifact.validUntil - Date().time) * 100.0 / lifetime
}

/** Whole seconds since [artifact] was issued. */
internal fun getIssuedSecondsAgo(artifact: ExpiringArtifact): Long =
    (Date().time - artifact.issuedAt) / 1000
