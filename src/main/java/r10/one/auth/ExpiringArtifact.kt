/*
 * Contract for artifacts with issue and expiry times.
 */
package r10.one.auth

import java.util.Date

interface ExpiringArtifact {
    /**
     * Expired once the current epoch milliseconds reach validUntil, including equality.
     */
    val expired: Boolean
        get() = Date().time.let { it >= validUntil }
    val issuedAt: Long
    val validUntil: Long
}
