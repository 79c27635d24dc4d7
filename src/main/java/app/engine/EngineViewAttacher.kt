package app.engine

import Kc.r_2
import Vc.g_2
import android.content.Context
import android.os.Trace
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.accessibility.AccessibilityManager
import android.view.textservice.TextServicesManager
import androidx.lifecycle.j
import androidx.lifecycle.s_2
import androidx.lifecycle.z_2
import com.valvilio.shopping.appsettings.FlutterOssLicensesActivity
import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.embedding.engine.renderer.k_2
import io.flutter.embedding.engine.renderer.l_2
import io.flutter.plugin.editing.f_2
import io.flutter.plugin.editing.h_2
import io.flutter.plugin.platform.p_2
import io.flutter.plugin.platform.t_2
import kotlin.jvm.functions.Function3
import java.util.HashSet
import java.util.Objects

/**
 * Binds a cached engine to an activity and a Flutter view, and forwards activity lifecycle events
 * to the engine.
 */
class EngineViewAttacher(
    private val engine: io.flutter.embedding.engine.a_2,
    activityBinding: FlutterOssLicensesActivity,
    private val platformPluginFactory: Function3<
            androidx.activity.j,
            io.flutter.embedding.engine.a_2,
            io.flutter.plugin.platform.e_2.b_2,
            io.flutter.plugin.platform.e_2,
            >,
) : j {

    private val activityBinding: io.flutter.plugin.platform.e_2.b_2 = activityBinding

    var activity: androidx.activity.j? = null
    var flutterView: Kc.e_2? = null
    var platformPlugin: io.flutter.plugin.platform.e_2? = null

    /**
     * Does nothing unless both activity and flutterView are set beforehand. The platform plugin is
     * rebuilt on every call.
     */
    fun attachToActivity2() {

        val activity = this.activity ?: return
        val flutterView = this.flutterView ?: return
        this.platformPlugin = platformPluginFactory(activity, engine, activityBinding)
        val connectionRegistry = this.engine.d
        val lifecycle: s_2 = activity.getLifecycle()
        // Every path through here must close the trace section exactly once. On failure it is
        // closed before rethrowing, and a failure while closing is attached to the first error.
        bd.a_2.h("FlutterEngineConnectionRegistry#attachToActivity")
        try {
            // The registry is cleared first, then takes this attacher, then is bound to the
            // activity and its lifecycle.
            connectionRegistry.d()
            connectionRegistry.d = this
            val attachedActivity = this.activity
                ?: throw IllegalStateException("Activity is not attached to FlutterEngineViewWrapper. Ensure attachToActivity() is called before accessing the activity.")
            connectionRegistry.a(attachedActivity, lifecycle)
        } catch (error: Throwable) {
            try {
                Trace.endSection()
            } catch (suppressed: Throwable) {
                error.addSuppressed(suppressed)
            }
            throw error
        }
        Trace.endSection()

        // Push view configuration and listeners down to the engine and plugins

        val accessibilityBridge: k_2 = flutterView.C
        Objects.toString(this.engine)
        // If the view already holds this same engine, only the lifecycle observer is added and
        // setup is skipped. A different engine is released first.
        if (flutterView.b()) {
            if (this.engine === flutterView.f) {
                activity.getLifecycle().a(this)
                return
            } else {
                flutterView.a()
            }
        }
        flutterView.f = this.engine

        // Initialize various view behaviors that depends on the attached engine.

        val renderer: FlutterRenderer = this.engine.b
        flutterView.e = renderer.d
        val flutterRenderer: l_2 = flutterView.b as l_2
        flutterRenderer.b(renderer)
        renderer.a.addIsDisplayingFlutterUiListener(accessibilityBridge)

        if (renderer.d) {
            accessibilityBridge.b()
        }

        flutterView.q = Yc.a_2(flutterView, flutterView.f.h)
        flutterView.r = h_2(
            flutterView,
            flutterView.f.p,
            flutterView.f.m,
            flutterView.f.q,
            flutterView.f.r,
        )

        // Some devices lack the text services manager. Spell check is then left off and setup
        // continues.
        try {
            flutterView.x = (flutterView.context.getSystemService(
                Context.TEXT_SERVICES_MANAGER_SERVICE,
            ) as TextServicesManager)
            flutterView.s = f_2(
                flutterView.x,
                flutterView.f.o,
            )
        } catch (e: Exception) {
            Log.e("FlutterView", "TextServicesManager not supported by device, spell check disabled.")
        }
        io.flutter.plugin.editing.e_2(
            flutterView,
            flutterView.r.b,
            flutterView.f.m,
        )
        flutterView.t = flutterView.f.e
        flutterView.u = r_2(flutterView)
        flutterView.v = Kc.a_2(flutterView.f.b, false)

        val platformViewsDelegate = t_2()
        platformViewsDelegate.a = flutterView.f.q
        platformViewsDelegate.b = flutterView.f.r
        flutterView.w = io.flutter.view.a_2(
            flutterView,
            this.engine.f,
            flutterView.context
                .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?, flutterView.context
                .contentResolver, platformViewsDelegate
        )
        flutterView.w.r = flutterView.A
        val isAccessibilityEnabled: Boolean = flutterView.w.c.isEnabled()
        val isTouchExplorationEnabled: Boolean = flutterView.w.c.isTouchExplorationEnabled()

        // With hardware rendering, the view draws only when accessibility or touch exploration is
        // on. With software rendering it always draws.
        if (!flutterView.f.b.a.getIsSoftwareRenderingEnabled()) {
            val willNotDraw = !(isAccessibilityEnabled || isTouchExplorationEnabled)
            flutterView.setWillNotDraw(willNotDraw)
        } else {
            flutterView.setWillNotDraw(false)
        }

        // Both platform view controllers get the same accessibility bridge and their own handler.
        flutterView.f.q.i.a = flutterView.w
        flutterView.f.q.b = Kc.a_2(flutterView.f.b, true)
        flutterView.f.r.h.a = flutterView.w
        flutterView.f.r.b = Kc.a_2(flutterView.f.b, true)

        flutterView.r.b.restartInput(flutterView)
        flutterView.c()

        // Watches the show-password setting. The observer stays registered after this method
        // returns.
        flutterView.context
            .contentResolver
            .registerContentObserver(
                Settings.System.getUriFor(Settings.System.TEXT_SHOW_PASSWORD),
                false,
                flutterView.B,
            )
        flutterView.d()

        val platformViewsController: p_2 = engine.q
        val platformViews: SparseArray<io.flutter.plugin.platform.h_2> = platformViewsController.l
        val imageReaderTargets: SparseArray<Pc.a_2> = platformViewsController.m
        val overlayViews: SparseArray<io.flutter.plugin.platform.k_2> = platformViewsController.o
        // Existing overlay and image reader views are added to the new view. They are kept in
        // SparseArrays, so they are walked by index with valueAt.
        platformViewsController.d = flutterView
        for (i in 0 until overlayViews.size()) {
            val viewWrapper: io.flutter.plugin.platform.k_2 = overlayViews.valueAt(i)
            platformViewsController.d.addView(viewWrapper)
        }
        for (i in 0 until imageReaderTargets.size()) {
            val imageReaderPlatformViewRenderTarget: Pc.a_2 = imageReaderTargets.valueAt(i)
            platformViewsController.d.addView(imageReaderPlatformViewRenderTarget)
        }
        for (i in 0 until platformViews.size()) {
            val view: io.flutter.plugin.platform.h_2 = platformViews.valueAt(i)
            view.javaClass
        }

        val platformViewsController2 = engine.r
        val platformViews2 = platformViewsController2.i
        val imageReaderTargets2 = platformViewsController2.j
        // The second controller gets the same treatment, but it has no overlay views.
        platformViewsController2.d = flutterView
        for (i in 0 until imageReaderTargets2.size()) {
            val imageReaderPlatformViewRenderTarget: Pc.a_2 = imageReaderTargets2.valueAt(i)
            platformViewsController2.d.addView(imageReaderPlatformViewRenderTarget)
        }
        for (i in 0 until platformViews2.size()) {
            val view: io.flutter.plugin.platform.h_2 = platformViews2.valueAt(i)
            view.javaClass
        }

        // Listeners are told only after the view is fully wired to the engine.
        val flutterEngineAttachmentListeners: HashSet<Kc.e_2.d_2> = flutterView.p as HashSet<Kc.e_2.d_2>
        val listenerIterator = flutterEngineAttachmentListeners.iterator()
        while (listenerIterator.hasNext()) {
            listenerIterator.next().a()
        }
        // Catches a display state that turned on during setup.
        if (flutterView.e) {
            accessibilityBridge.b()
        }
        // Added last, so lifecycle events reach the engine only once setup is done.
        activity.getLifecycle().a(this)
        return
    }

    /**
     * Detaches the engine from the activity and from the Flutter view.
     */
    fun detachFromActivity() {
        // The observer is removed first, so no lifecycle event arrives while detaching.
        activity?.lifecycle?.c(this)
        val flutterEngineConnectionRegistry = engine.d

        flutterEngineConnectionRegistry.b()
        if (platformPlugin != null) {
            platformPlugin!!.b.b = null
        }
        platformPlugin = null
        val lifecycleChannel: g_2 = engine.g
        // The engine is told DETACHED before the view lets go of it.
        lifecycleChannel.a(g_2.a_2.DETACHED, lifecycleChannel.c)
        if (flutterView != null) {
            flutterView!!.a()
        }
    }

    /**
     * Lifecycle states are sent only while an activity is set. Pause maps to INACTIVE and stop
     * maps to PAUSED.
     */
    override fun onPause(owner: z_2) {
        if (activity != null) {
            val lifecycleChannel: g_2 = engine.g
            lifecycleChannel.a(g_2.a_2.INACTIVE, lifecycleChannel.c)
        }
    }

    override fun onResume(owner: z_2) {
        if (activity != null) {
            val lifecycleChannel: g_2 = engine.g
            lifecycleChannel.a(g_2.a_2.RESUMED, lifecycleChannel.c)
        }
        if (platformPlugin != null) {
            platformPlugin!!.b()
        }
    }

    override fun onStop(owner: z_2) {
        if (activity != null) {
            val lifecycleChannel: g_2 = engine.g
            lifecycleChannel.a(g_2.a_2.PAUSED, lifecycleChannel.c)
        }
    }
}
