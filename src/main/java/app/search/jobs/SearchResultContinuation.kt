/*
 * Holds the state of a suspended loadSearchResults call on one view model. Its fields keep values
 * across suspension, and each resume re-enters loadSearchResults with this object as its
 * continuation.
 */
package app.search.jobs

import com.valvilio.shopping.search.result.SearchResultViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.search3.SearchSuggestion
import app.search.filter.SearchSettings

class SearchResultContinuation(
        private val viewModel: SearchResultViewModel,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var cachedViewModel: SearchResultViewModel? = null
    var searchMode: SearchSuggestion? = null
    var settings: SearchSettings? = null
    var result: Any? = null
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the object as resumed before it is handed back in.
        resumeFlags = resumeFlags or Integer.MIN_VALUE
        return viewModel.loadSearchResults(null, null, false, this)
    }
}
