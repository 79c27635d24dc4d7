package r10.one.auth.rae

import android.net.Uri

/**
 * A parameters holder for methods of the [Adapter].
 */
public data class Configuration(
    val baseUrl: Uri,
    val service: String,
    val scope: Set<String>,
    val expiry: Expiration?,
    val audience: String
)
