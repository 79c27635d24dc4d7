/*
 * Turns keyword autocomplete results into an ordered map from display label to an optional
 * category. retrieveSuggestions queues an autocomplete request on the app's shared Volley queue
 * and returns the pending future. fetchCategories waits on that future and passes the response to
 * collectCategories. collectCategories keeps every label in insertion order and holds at most ten
 * of them.
 */
package com.valvilio.shopping.search.suggest

import com.android.volley.toolbox.RequestFuture
import com.valvilio.shopping.App
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.mall.MallConfigManager
import jp.co.valvilio.api.globalmall.io.search.AutoCompleteRequest
import jp.co.valvilio.api.globalmall.model.search.autocomplete.AutoCompleteResponse

private const val CONST_INT_KEYWORD_LIMIT = 10

class SearchSuggestService {

    /**
     * A null or empty category name returns the suggestion alone; otherwise the two are joined
     * with " / ", so "shoes" and "Sports" give "shoes / Sports".
     */
    fun combineTerms(suggestionTerms: String, categoryTerms: String?): String {
        return if (categoryTerms == null || categoryTerms.isEmpty())
            suggestionTerms else "$suggestionTerms / $categoryTerms"
    }

    /**
     * Only the first suggestion adds category entries, and only after its own plain entry. With
     * three suggestions where the first has 8 category ids, the map fills 1 + 8 = 9 entries, the
     * second suggestion makes 10, and the third is skipped. A repeated label overwrites the
     * earlier value but keeps its original position.
     */
    fun collectCategories(rs: AutoCompleteResponse): LinkedHashMap<String, RakutenCategory?> {
        val result = LinkedHashMap<String, RakutenCategory?>()

        var keywordIndex = 0
        for (suggestion in rs.suggestions.take(CONST_INT_KEYWORD_LIMIT)) {
            if (result.size == CONST_INT_KEYWORD_LIMIT) break

            result[suggestion.terms] = null
            if (keywordIndex == 0) {
                for (categoryId in suggestion.cid) {
                    if (result.size == CONST_INT_KEYWORD_LIMIT) break

                    result[combineTerms(suggestion.terms, rs.cm[categoryId]) ] =
                            RakutenCategory(categoryId, rs.cm[categoryId])
                }
            }

            keywordIndex++
        }

        return result
    }

    /**
     * This method uses Volley under the hood so it is necessary to call this function on non-main thread.
     */
    fun fetchCategories(keyword: String): LinkedHashMap<String, RakutenCategory?> {
        // get() blocks with no timeout, and a failed request surfaces from it as an exception.
        return collectCategories(retrieveSuggestions(keyword).get())
    }

    fun retrieveSuggestions(term: String): RequestFuture<AutoCompleteResponse> {
        // One future serves as both the success listener and the error listener, so either outcome
        // completes it.
        val newFuture = RequestFuture.newFuture<AutoCompleteResponse>()

        AutoCompleteRequest
                .Builder(term, MallConfigManager.INSTANCE.mallConfig.keywordAutoCompleteUrl)
                .buildRequest(newFuture, newFuture)
                .queue(App.Companion.get().queue)

        return newFuture
    }

}
