/*
 * Copies a URI's query parameters into a map, skipping empty names and the five ref keys. Repeated
 * names keep getQueryParameter's value. If nothing is left, the result is null rather than an
 * empty map.
 */
package app.analytics3

import android.net.Uri

object ReferrerParser {
    private val REFERRER_KEYS: List<String> = listOf("ref", "ref_acc", "ref_aid", "ref_link", "ref_comp")

    fun extractParams(uri: Uri): Map<String, String>? {
        val params = mutableMapOf<String, String>()
        val queryParams = uri.queryParameterNames
        for (key in queryParams) {
            if (key.isNullOrEmpty() || key in REFERRER_KEYS) {
                continue
            }

            val value = uri.getQueryParameter(key) ?: continue
            params[key] = value
        }

        return if (params.isEmpty()) null else params
    }
}
