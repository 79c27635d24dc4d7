package backend

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Robolectric keeps one class loader for the test classes and clears the main looper's queue
 * between tests, but Compose's main-thread dispatcher, `AndroidUiDispatcher.Main`, lives on. When
 * a test ends while that dispatcher's run is posted and not yet run (a screen still animating, a
 * text field's cursor blinking), the post is cleared, yet the dispatcher counts it as posted and
 * never posts again. The global snapshot changes it applies then stay pending, and no later
 * test's Compose rule gets idle. This does at each test's start what the cleared post would have
 * done.
 */
class ComposeDispatcherRestart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher) as Runnable).run()
    }
}
