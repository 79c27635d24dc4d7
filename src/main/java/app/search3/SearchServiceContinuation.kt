/*
 * Continuation for SearchService.search: each resume stores the incoming result, sets the high bit
 * of label, and re-enters search with null arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.search3

import com.valvilio.shopping.search.SearchService
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SearchServiceContinuation(
    val service: SearchService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @Suppress("unused")
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return service.search(null, null, this)
    }
}
