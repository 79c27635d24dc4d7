package app.engine

import android.content.Context
import android.os.Trace
import android.util.Log
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.a_2
import io.flutter.embedding.engine.b_2
import io.flutter.embedding.engine.c_2
import io.flutter.plugin.platform.p_2
import java.util.Objects

/**
 * Builds an engine for the given initial route. The first one runs main; later ones are spawned
 * from the first.
 */
class DartEngineFactory(
    val context: Context,
    val initialRoute: String
) : () -> a_2 {
    override fun invoke(): a_2 {
        // The application context and engine group are cached once and reused by later calls.
        val appContext: Context =
            EngineCache.appContext ?: context.applicationContext.also {
                EngineCache.appContext = it
            }

        val engineGroup = EngineCache.engineGroup ?: c_2(appContext).also {
            EngineCache.engineGroup = it
        }
        val flutterLoader = Jc.b_2.a().a
        // Fails unless the loader has already been initialised.
        if (!flutterLoader.a) {
            throw AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.")
        }
        val appBundlePath: String = flutterLoader.d.b
        val dartEntrypoint =
            Mc.a_2.b_2(appBundlePath)
        val allEngines = engineGroup.a
        val defaultTransitionHandler = p_2()
        // An empty group means a full engine start: the route is set, then main runs once.
        val engine = if (allEngines.size == 0) {
            a_2(
                context, null /* FlutterJNI */, defaultTransitionHandler
            ).also {
                it.i.a.a("setInitialRoute", this.initialRoute, null)
                val dartExecutor = it.c
                // Running the executor twice is only logged and never throws. The flag is set only
                // after a run succeeds.
                if (dartExecutor.f) {
                    Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.")
                } else {
                    bd.a_2.h("DartExecutor#executeDartEntrypoint")
                    try {
                        Objects.toString(dartEntrypoint)
                        dartExecutor.a.runBundleAndSnapshotFromLibrary(
                            appBundlePath, "main", null, dartExecutor.b, null, dartExecutor.c
                        )
                        dartExecutor.f = true
                    } catch (error: Throwable) {
                        // The trace section is closed even on failure, and the original error is
                        // rethrown.
                        try {
                            Trace.endSection()
                        } catch (suppressed: Throwable) {
                            error.addSuppressed(suppressed)
                        }
                        throw error
                    }
                    Trace.endSection()
                }
            }

        } else {
            // Spawned engines share the first engine. That engine must still be attached, or this
            // throws.
            val firstEngine = allEngines[0]
            if (!firstEngine.a.isAttached()) {
                throw IllegalStateException("Spawn can only be called on a fully constructed FlutterEngine")
            }
            val spawn: FlutterJNI = firstEngine.a.spawn("main", null, this.initialRoute, null, a_2.v)
            a_2(context, spawn, defaultTransitionHandler)
        }

        // Every new engine joins the group, so the next call spawns from index 0 instead of
        // starting fresh.
        allEngines.add(engine)

        val attachmentListener = b_2(engineGroup, engine)
        // Listener built from the group and the new engine; it is added to the engine's s.
        engine.s.add(attachmentListener)

        return engine
    }
}
