/*
 * Keeps the result and resume flags of a suspended fetchSearchResults call and hands this object
 * back to the service on each resume.
 */
package app.search.jobs

import com.valvilio.shopping.search.result.SearchResultService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for resuming search service
 */
class SearchResultServiceContinuation(
        private val service: SearchResultService,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var cachedService: SearchResultService? = null
    var result: Any? = null
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the object as resumed before fetchSearchResults runs again with it.
        resumeFlags = resumeFlags or Integer.MIN_VALUE
        return service.fetchSearchResults(null, 0, 0, null, this)
    }
}
