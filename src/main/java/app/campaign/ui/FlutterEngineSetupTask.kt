package app.campaign.ui

import android.util.Log
import androidx.lifecycle.Lifecycle
import app.bookmark2.ActivityDialogs
import app.engine.EngineCache
import app.engine.EngineViewAttacher

/**
 * Prepares the Flutter engine, its error bridge, view attacher and lifecycle observer, then sets up
 * the bundle bar (setupTelreDex) only when resumed.
 */
class FlutterEngineSetupTask(private val fragment: BundleCampaignFragment) : Runnable {
    override fun run() {
        val isFragmentFullyVisible = fragment.isVisible

        // Nothing runs until the fragment is fully visible and has its view; a later run retries.
        if (isFragmentFullyVisible && fragment.view != null) {
            if (fragment.flutterEngine == null) {
                // A failed engine creation skips the wrapper setup but not the steps below
                run setup@{
                    try {
                        val flutterEngine = EngineCache.getEngine(fragment.requireContext(), "/bundleCampaign")
                        fragment.flutterEngine = flutterEngine
                        Log.d("BundleCampaignFragment", "FlutterEngine created, waiting for method channel setup")
                    } catch (e: Exception) {
                        Log.e("BundleCampaignFragment", "Failed to create FlutterEngine", e)
                        fragment.activity?.let { context ->
                            ActivityDialogs.show(context, ActivityDialogs.ErrorPageType.DD)
                        }
                        return@setup
                    }
                    // Each wrapper is created only once, so repeated runs reuse the existing
                    // bridge and attacher.
                    fragment.flutterEngine?.let { engine ->
                        if (fragment.pendingState == null) {
                            fragment.pendingState = FlutterErrorBridge(engine, ErrorLogger())
                        }
                        if (fragment.flutterHost == null) {
                            fragment.flutterHost = EngineViewAttacher(engine, null, PlatformViewFactory())
                        }
                    } ?: run {
                        Log.e("BundleCampaignFragment", "FlutterEngine is null, cannot setup wrapper")
                    }
                }
            }

            // Runs even after a failed creation, but needs an engine, so no lifecycle observer is
            // added without one.
            if (fragment.shopHost == null) {
                fragment.flutterEngine?.let { engine ->
                    val statusComposable = FlutterEngineLifecycleObserver(
                        { EngineCache.releaseEngine("/bundleCampaign", engine) },
                        ClearCampaignFragmentRefs(fragment)
                    )
                    // Registered as a lifecycle observer so the engine is released with the
                    // fragment.
                    fragment.lifecycle.addObserver(statusComposable)
                    fragment.shopHost = statusComposable
                }
            }

            // The bundle bar setup is skipped until RESUMED.
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                fragment.setupTelreDex()
            }
        }
    }
}
