package app.bookmark.action2

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Completion handler of a launched job: removes the job's lifecycle observer however the job ends.
 */
internal class RemoveObserverHandler(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        owner.lifecycle.removeObserver(observer)
    }
}
