package backend

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.ConcurrentHashMap

/**
 * Robolectric keeps one class loader for the test classes and clears the main looper's queue
 * between tests, but the app's LiveData objects (the cart badge's count, for one) live on. When a
 * test ends while a LiveData's `postValue` is posted and not yet run (a sign-out's badge refresh
 * arriving as the test ends), the post is cleared, yet the LiveData keeps the value pending and
 * posts no more: no later value ever reaches its observers. The LiveData posts to the main thread
 * are tracked here, and each test's start runs those the clearing dropped, as they would have run.
 */
class LiveDataPostRestart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        for (post in posted.keys.toList()) {
            if (posted.remove(post) != null) post.run()
        }
        ArchTaskExecutor.getInstance().setDelegate(Tracking)
    }

    private object Tracking : TaskExecutor() {
        private val default = DefaultTaskExecutor()
        override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
        override fun isMainThread() = default.isMainThread
        override fun postToMainThread(runnable: Runnable) {
            posted[runnable] = Unit
            default.postToMainThread { if (posted.remove(runnable) != null) runnable.run() }
        }
    }

    companion object {
        private val posted = ConcurrentHashMap<Runnable, Unit>()
    }
}
