/*
 * Token configuration bound to an API service, request headers and a cache namespace, with
 * equality and hashing over all three.
 */
package auth

import app.membership2.ApiService

/**
 * The internal constructor limits creation to this module.
 */
class RidConfig internal constructor(
    private val apiService: ApiService,
    private val headers: Map<String, String>,
    private val cacheNamespace: String
): TokenConfiguration() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RidConfig) return false

        // The service is compared with its own equals, which is reference identity unless
        // ApiService overrides it.
        if (apiService != other.apiService) return false
        if (headers != other.headers) return false
        if (cacheNamespace != other.cacheNamespace) return false

        return true
    }

    override fun hashCode(): Int {
        var result = apiService.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + cacheNamespace.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is RidConfiguration, not the class name.
        return "RidConfiguration(apiService=$apiService, headers=$headers, cacheNamespace=$cacheNamespace)"
    }
}
