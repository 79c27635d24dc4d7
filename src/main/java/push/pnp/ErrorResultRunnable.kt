/*
 * Passes a stored exception to onError when run, as posted by TaskResultRunner.
 */
package push.pnp

class ErrorResultRunnable(
    private val error: Exception,
    private val onError: Function1<Exception, Unit>
) : Runnable {
    override fun run() {
        onError(error)
    }
}
