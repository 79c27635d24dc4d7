/*
 * Watches the fragment view model's error flow and reacts to each non-null exception by printing
 * its stack trace and showing the DD error page dialog.
 */
package app.pages

import app.bookmark2.ActivityDialogs
import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(private val fragment: FeaturedProductsFragment) {
    suspend fun collect() {
        fragment.getViewModel().error.collect(ErrorEmitter(fragment))
    }

    class ErrorEmitter(private val fragment: FeaturedProductsFragment) : FlowCollector<Exception?> {
        override suspend fun emit(exception: Exception?) {
            if (exception != null) {
                exception.printStackTrace()
                val context = fragment.context
                // A detached fragment has no context, so the dialog is skipped but the trace is
                // still printed.
                if (context != null) {
                    ActivityDialogs.show(context, ActivityDialogs.ErrorPageType.DD)
                }
            }
        }
    }
}
