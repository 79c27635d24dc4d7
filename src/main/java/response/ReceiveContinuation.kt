package response

import Ye.v_2
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [xd.i_2.a]; resuming calls it again with this continuation.
 */
internal class ReceiveContinuation(
	val pipeline: xd.i_2,
	completion: ContinuationImpl?
) : ContinuationImpl(completion) {
	var session: v_2? = null
	var result: Any? = null
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Setting the sign bit marks a resume, so a() continues from label.
		label = label or Int.MIN_VALUE
		return pipeline.a(null, this)
	}
}
