/*
 * Adapts an optional action into an error handler that discards the throwable.
 */
package app.bookmark

class ErrorCallbackAdapter(val action: (() -> Unit)?) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        action?.invoke()
    }
}
