package app.search.autocomplete

import api.client.TwappApiClient
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.category.Category

class AutoCompleteRepository {
    // The gateway host of the autocomplete URL, the server the older Volley service calls. The
    // system property "autocomplete.server" points the client at another server (the local stand-in).
    val api = TwappApiClient(System.getProperty("autocomplete.server") ?: UrlConfig.AUTO_COMPLETE_URL.substringBefore("gsp-ac/"))

    suspend fun fetchSuggestions(
        keyword: String,
        site: Int,
        loc: String,
        limit: Int,
        keywordsJson: String
    ): LinkedHashMap<String, Category?> {
        // The keyword is sent alongside keywordsJson, site, locale and limit; the limit does not
        // cap the local result below.
        val response = api.autoCompleteApi.value.searchAutoComplete(site, loc, limit, keyword, keywordsJson)
        // LinkedHashMap keeps server order, and a null value means a plain keyword with no
        // category.
        val result = LinkedHashMap<String, Category?>()
        // At most ten entries; category paths are only added for the first suggestion.
        response.suggestions?.take(10)?.forEachIndexed { index, suggestion ->
            if (result.size == 10) return result
            suggestion.terms?.let { result[it] = null }
            if (index == 0) {
                for (categoryId in suggestion.cid ?: emptyList()) {
                    if (result.size == 10) break
                    suggestion.terms?.let { terms ->
                        val path = response.cm?.get(categoryId)?.takeIf { it.isNotEmpty() }
                        // The key gets " / path" only for a non-empty path, yet the Category takes
                        // the raw lookup, which may be empty or null.
                        result[if (path == null) terms else "$terms / $path"] = Category(categoryId, response.cm?.get(categoryId))
                    }
                }
            }
        }
        return result
    }
}
