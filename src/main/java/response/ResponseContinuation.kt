package response

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [xd.i_2.c]; resuming calls it again with this continuation.
 */
internal class ResponseContinuation<T : Any>(
	val pipeline: xd.i_2,
	continuation: Continuation<T>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
	/**
	 * These fields keep the function's state across suspension points.
	 */
	var subject: Any? = null
	var data: T? = null
	var result: Any? = null
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Setting the sign bit marks a resume, so c() continues from label.
		label = label or Int.MIN_VALUE
		return pipeline.c(null, this)
	}
}
