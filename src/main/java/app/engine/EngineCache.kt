/*
 * Hands out Flutter engines per route, reusing an engine preloaded for that route if one is
 * waiting and otherwise building a new one. createEngine is the single build path: it asks
 * Firebase Performance whether collection is on and, if so, wraps the build in a
 * "flutter_engine_create" trace. getEngine and releaseEngine share routeCounts to track live
 * engines for "/bundleCampaign" only, logging the count around each create and destroy.
 * preloadOssLicenses fills the cache ahead of time, and delete evicts and destroys a cached
 * engine.
 */
package app.engine

import android.content.Context
import com.google.firebase.perf.FirebasePerformance
import io.flutter.embedding.engine.FlutterEngine

object EngineCache {

    private val logger = EngineCreateLogger.Companion
    private val engineMetrics = EngineCountLogger.Companion
    /**
     * Preloaded engines keyed by route, each consumed by at most one getEngine call.
     */
    private val engines = mutableMapOf<String, FlutterEngine>()
    /**
     * Routes whose preload is in progress, so a nested or repeated preload for the same route
     * returns early.
     */
    private val pendingRoutes = mutableSetOf<String>()
    private val routeCounts = mutableMapOf<String, Int>()
    var engineGroup: io.flutter.embedding.engine.FlutterEngineGroup? = null
    var appContext: Context? = null

    fun getEngine(context: Context, route: String): FlutterEngine {
        if (route == "/bundleCampaign") {
            val before = routeCounts[route] ?: 0
            engineMetrics.logEngineCount(before, "before_create")
        }

        // remove rather than get, so a cached engine goes to one caller only; later calls for the
        // route build fresh engines.
        val engine = engines.remove(route) ?: createEngine(context.applicationContext, route)

        if (route == "/bundleCampaign") {
            val after = (routeCounts[route] ?: 0) + 1
            routeCounts[route] = after
            engineMetrics.logEngineCount(after, "after_create")
        }

        return engine

    }

    private fun createEngine(context: Context, route: String): FlutterEngine {
        val factory = DartEngineFactory(context, route)
        // A failed enabled check is logged and treated as disabled, so engine creation goes ahead
        // untraced instead of failing.
        val performanceEnabled = try {
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled
        } catch (throwable: Exception) {
            val reason = throwable.message ?: throwable.javaClass.simpleName
            logger.logEngineCreate("performance_collection_check_failed reason=$reason")
            false
        }

        if (!performanceEnabled) {
            return factory.invoke()
        }

        val trace = FirebasePerformance.startTrace("flutter_engine_create")
        logger.logEngineCreate("start trace=flutter_engine_create route=$route")
        // A build failure is logged and rethrown; finally stops the trace on both success and
        // failure.
        return try {
            factory.invoke()
        } catch (throwable: Throwable) {
            val reason = throwable.message ?: throwable.javaClass.simpleName
            logger.logEngineCreate("abort trace=flutter_engine_create route=$route reason=$reason")
            throw throwable
        } finally {
            trace.stop()
            logger.logEngineCreate("stop trace=flutter_engine_create route=$route")
        }
    }

    fun preloadOssLicenses(context: Context) {
        val route = "/ossLicenses"
        if (engines.containsKey(route) || pendingRoutes.contains(route)) {
            return
        }
        // Marked pending before the build and unmarked in finally, so a failed build does not
        // block later preload attempts.
        pendingRoutes.add(route)
        try {
            engines[route] = createEngine(context.applicationContext, route)
        } finally {
            pendingRoutes.remove(route)
        }
    }

    fun delete(route: String, context: Context?) {
        engines.remove(route)?.destroy()
    }

    fun releaseEngine(route: String, engine: FlutterEngine) {
        engine.destroy()
        if (route == "/bundleCampaign") {
            val before = routeCounts[route] ?: 0
            // Clamped so an unmatched release cannot go negative: a count of 1 becomes 0 and the
            // key is removed, and a count of 0 stays 0.
            val after = (before - 1).coerceAtLeast(0)
            if (after == 0) {
                routeCounts.remove(route)
            } else {
                routeCounts[route] = after
            }
            engineMetrics.logEngineCount(after, "after_destroy")
        }
    }
}
