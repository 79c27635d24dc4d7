package app.engine

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint

/**
 * Builds an engine for the given initial route. The first one runs main; later ones are spawned
 * from the first.
 */
class DartEngineFactory(
    val context: Context,
    val initialRoute: String
) : () -> FlutterEngine {
    override fun invoke(): FlutterEngine {
        // The application context and engine group are cached once and reused by later calls.
        val appContext: Context =
            EngineCache.appContext ?: context.applicationContext.also {
                EngineCache.appContext = it
            }

        val engineGroup = EngineCache.engineGroup ?: FlutterEngineGroup(appContext).also {
            EngineCache.engineGroup = it
        }
        // An empty group means a full engine start: the route is set, then main runs once.
        // Spawned engines share the first engine. Every new engine joins the group, so the next
        // call spawns from it instead of starting fresh.
        return engineGroup.createAndRunEngine(context, DartEntrypoint.createDefault(), this.initialRoute)
    }
}
