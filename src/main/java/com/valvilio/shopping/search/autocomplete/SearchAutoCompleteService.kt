package com.valvilio.shopping.search.autocomplete

import com.android.volley.toolbox.RequestFuture
import com.valvilio.shopping.App
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.UrlConfig
import jp.co.valvilio.api.globalmall.io.search.AutoCompleteRequest
import jp.co.valvilio.api.globalmall.model.search.autocomplete.AutoCompleteResponse

class SearchAutoCompleteService {

    /**
     * Strategy:
     * <ul>
     * <li>Max 10 records</li>
     * <li>Show the category names of the first suggestion from response</li>
     * <li>Show the rest shows the suggestion string only</li>
     * </ul>
     */
    fun fetchCategories(keyword: String): LinkedHashMap<String, RakutenCategory?> {
        // get() blocks the calling thread until the response or an error arrives.
        return buildCategoryMap(requestAutoComplete(keyword).get())
    }

    fun buildCategoryMap(autoCompleteResponse: AutoCompleteResponse): LinkedHashMap<String, RakutenCategory?> {
        val suggestLimit = 10
        val map = LinkedHashMap<String, RakutenCategory?>()

        // The maximum number of suggestion should be restricted to 10
        autoCompleteResponse.suggestions.take(suggestLimit).forEachIndexed { index, it ->
            // Skip the remaining suggestions once the map's size has reached the limit
            if (map.size == suggestLimit) return@forEachIndexed

            // Append 'suggestion.terms' to the key and set value as null
            map[it.terms] = null

            // Append each category name of the first suggestion to 'suggestion.terms'
            if (index == 0) {
                // Example: first terms "shoes", cids 1,2 named "Men","Women" give "shoes", "shoes
                // / Men", "shoes / Women" in that order.
                it.cid.forEach { cid ->
                    // Skip the remaining categories once the map's size has reached the limit
                    if (map.size == suggestLimit) return@forEach
                    // With no category name the key equals the plain terms, so that entry gets
                    // this category instead of null.
                    map[it.terms.appendCategoryName(autoCompleteResponse.cm[cid])] =
                        RakutenCategory(cid, autoCompleteResponse.cm[cid])
                }
            }
        }

        return map
    }

    fun String.appendCategoryName(categoryName: String?): String {
        return if (categoryName.isNullOrEmpty()) {
            this
        } else {
            "$this / $categoryName"
        }
    }

    /**
     * Perform a auto complete request and return a future for its response
     */
    fun requestAutoComplete(keyword: String): RequestFuture<AutoCompleteResponse> {
        val future: RequestFuture<AutoCompleteResponse> = RequestFuture.newFuture()
        // The future is both listener and error listener, so a failed request surfaces from get().
        val request = AutoCompleteRequest.Builder(keyword, UrlConfig.AUTO_COMPLETE_URL)
            .build(future, future)
        request.addTo(App.Companion.get().queue)
        return future
    }

    companion object
}
