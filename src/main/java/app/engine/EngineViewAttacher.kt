/*
 * Binds a FlutterEngine to a host ComponentActivity and its FlutterView, and relays the activity's
 * pause, resume and stop events to the engine's lifecycle channel. Callers set activity and
 * flutterView first, then call attachToActivity, which builds a platform plugin, registers this
 * object as the engine's exclusive app component and attaches the view. detachFromActivity
 * reverses those steps, and the engine invokes it through detachFromFlutterEngine when another
 * component takes over.
 */
package app.engine

import android.app.Activity
import android.os.Trace
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin

class EngineViewAttacher(
    private val engine: FlutterEngine,
    private val activityBinding: PlatformPlugin.PlatformPluginDelegate?,
    private val platformPluginFactory: (
            ComponentActivity,
            FlutterEngine,
            PlatformPlugin.PlatformPluginDelegate?,
            ) -> PlatformPlugin,
) : DefaultLifecycleObserver, ExclusiveAppComponent<Activity> {

    var activity: ComponentActivity? = null
    var flutterView: FlutterView? = null
    var platformPlugin: PlatformPlugin? = null

    fun attachToActivity() {

        // Returns silently, with nothing attached, when either activity or flutterView has not
        // been set.
        val activity = this.activity ?: return
        val flutterView = this.flutterView ?: return
        this.platformPlugin = platformPluginFactory(activity, engine, activityBinding)
        val connectionRegistry = this.engine.activityControlSurface
        val lifecycle: Lifecycle = activity.lifecycle
        Trace.beginSection("FlutterEngineConnectionRegistry#attachToActivity")
        try {
            connectionRegistry.attachToActivity(this, lifecycle)
        } catch (error: Throwable) {
            // Closes the trace section before rethrowing so a failed attach leaves no section
            // open; a failure while closing is kept as a suppressed exception.
            try {
                Trace.endSection()
            } catch (suppressed: Throwable) {
                error.addSuppressed(suppressed)
            }
            throw error
        }
        Trace.endSection()

        // Push view configuration and listeners down to the engine and plugins
        // If the view already holds this same engine, only the lifecycle observer is added and
        // setup is skipped. A different engine is released first.
        if (flutterView.isAttachedToFlutterEngine) {
            if (this.engine === flutterView.attachedFlutterEngine) {
                activity.lifecycle.addObserver(this)
                return
            } else {
                flutterView.detachFromFlutterEngine()
            }
        }
        flutterView.attachToFlutterEngine(this.engine)
        activity.lifecycle.addObserver(this)
    }

    override fun detachFromFlutterEngine() = detachFromActivity()

    override fun getAppComponent(): Activity = this.activity
        ?: throw IllegalStateException("Activity is not attached to FlutterEngineViewWrapper. Ensure attachToActivity() is called before accessing the activity.")

    /**
     * Detaches the engine from the activity and from the Flutter view.
     */
    fun detachFromActivity() {
        activity?.lifecycle?.removeObserver(this)
        val flutterEngineConnectionRegistry = engine.activityControlSurface

        flutterEngineConnectionRegistry.detachFromActivity()
        // The plugin is destroyed and cleared so that a later attachToActivity builds a fresh one.
        platformPlugin?.destroy()
        platformPlugin = null
        engine.lifecycleChannel.appIsDetached()
        flutterView?.detachFromFlutterEngine()
    }

    /**
     * Pause, resume and stop map to inactive, resumed and paused on the lifecycle channel, and
     * each is skipped while activity is null.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (activity != null) {
            engine.lifecycleChannel.appIsInactive()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (activity != null) {
            engine.lifecycleChannel.appIsResumed()
        }
        // System UI overlays are refreshed even when activity is null, as long as a plugin exists.
        platformPlugin?.updateSystemUiOverlays()
    }

    override fun onStop(owner: LifecycleOwner) {
        if (activity != null) {
            engine.lifecycleChannel.appIsPaused()
        }
    }
}
