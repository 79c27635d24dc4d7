package app.campaign.ui

import android.util.Log
import androidx.lifecycle.Lifecycle
import app.bookmark2.ActivityDialogs
import app.engine.EngineCache
import app.engine.EngineViewAttacher
import app.flutter.FlutterEngineProvider

/**
 * Prepares the Flutter engine, its error bridge, view attacher and status observer, then calls Z
 * only when resumed and no error is flagged.
 */
class FlutterEngineSetupTask(private val fragment: BundleCampaignFragment) : Runnable {
    override fun run() {
        val isFragmentFullyVisible = fragment.w()
        val showErrorMessageMutableState = fragment.hasErrorMessage

        // Nothing runs until the fragment is fully visible and O is set; a later run retries.
        if (isFragmentFullyVisible && fragment.O != null) {
            if (fragment.flutterEngine == null) {
                // A failed engine creation skips the wrapper setup but not the steps below
                run setup@{
                    try {
                        val flutterEngine = EngineCache.getEngine(fragment.requireContext(), "/bundleCampaign")
                        fragment.flutterEngine = flutterEngine
                        Log.d("BundleCampaignFragment", "FlutterEngine created, waiting for method channel setup")
                    } catch (e: Exception) {
                        Log.e("BundleCampaignFragment", "Failed to create FlutterEngine", e)
                        // Clears the error flag so the page error dialog stands in for the inline
                        // message.
                        showErrorMessageMutableState.value = false
                        fragment.o()?.let { context ->
                            ActivityDialogs.show(context, ActivityDialogs.ErrorPageType.DD)
                        }
                        return@setup
                    }
                    // Each wrapper is created only once, so repeated runs reuse the existing
                    // bridge and attacher.
                    fragment.flutterEngine?.let { engine ->
                        if (fragment.flutterErrorWrapper == null) {
                            fragment.flutterErrorWrapper = FlutterErrorBridge(engine, ErrorLogger())
                        }
                        if (fragment.engineViewAttacher == null) {
                            fragment.engineViewAttacher = EngineViewAttacher(engine, null, PlatformViewFactory())
                        }
                    } ?: run {
                        Log.e("BundleCampaignFragment", "FlutterEngine is null, cannot setup wrapper")
                        showErrorMessageMutableState.value = false
                    }
                }
            }

            // Runs even after a failed creation, but needs an engine, so no status observer is
            // added without one.
            if (fragment.statusComposable == null) {
                fragment.flutterEngine?.let { engine ->
                    val statusComposable = StatusComposable(
                        FlutterEngineProvider(engine, 1),
                        FragmentStatusCallback(fragment)
                    )
                    // Registered as a lifecycle observer so the status composable follows the
                    // fragment's lifecycle.
                    fragment.lifecycle.addObserver(statusComposable)
                    fragment.statusComposable = statusComposable
                }
            }

            // Z is skipped until RESUMED and while the error flag is set.
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                && !showErrorMessageMutableState.value) {
                fragment.Z()
            }
        }
    }
}
