// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package datastore.edit

import Z1.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume state for PreferencesStore.edit; store.edit receives it as the continuation to carry on
 * with.
 */
class EditContinuation<T>(
    val store: PreferencesStore,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    // Holds the raw resumption value; Result is kept unboxed in the field.
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resume, and the low bits keep the step reached.
        this.label = this.label or Int.MIN_VALUE
        val flagKey: Preferences.Key<Boolean> = PreferencesStore.flag
        return store.edit(null, null, this)
    }
}
