package push.pnp

/**
 * Delivers a finished task's result to onSuccess on the handler's thread.
 */
class SuccessResultRunnable<T>(
    private val result: T,
    private val onSuccess: Function1<T, Unit>
) : Runnable {
    override fun run() {
        onSuccess(result)
    }
}
