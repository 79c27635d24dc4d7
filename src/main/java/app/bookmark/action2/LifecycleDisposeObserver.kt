/*
 * Cancels the given job when a lifecycle reports ON_DESTROY, then unregisters itself.
 */
package app.bookmark.action2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * Lifecycle observer that disposes coroutine job when lifecycle owner is destroyed
 */
internal class LifecycleDisposeObserver(
    private val job: Job,
    private val owner: LifecycleOwner
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            job.cancel()
            // Removes itself from owner, not source, so it must be registered on owner's
            // lifecycle.
            owner.lifecycle.removeObserver(this)
        }
    }
}
