/*
 * Runs a FutureTask on the worker thread and posts its result or error through the handler.
 */
package push.pnp

import android.os.Handler
import java.util.concurrent.FutureTask

class TaskResultRunner<T>(
    private val futureTask: FutureTask<T>,
    private val onSuccess: Function1<T, Unit>,
    private val handler: Handler,
    private val onError: ((Exception) -> Unit)?
) : Runnable {
    override fun run() {
        try {
            futureTask.run()
            // get rethrows a task failure wrapped in ExecutionException, so onError receives the
            // wrapper.
            val result: T = futureTask.get()
            if (!futureTask.isCancelled) {
                handler.post(SuccessResultRunnable(result, onSuccess))
            }
        } catch (e: Exception) {
            onError?.let { errorHandler ->
                if (!futureTask.isCancelled) {
                    handler.post(ErrorResultRunnable(e, errorHandler))
                }
            }
        }
    }
}
