/*
 * Immutable token-request settings, produced by ConfigurationBuilder.build with its defaults
 * applied.
 */
package r10.one.auth.apic

import android.net.Uri

data class Configuration(
    val baseUrl: Uri,
    val scope: Set<String>,
    val audience: String,
    val tokenEndpoint: String,
    val tokenTtlSeconds: Long,
)
