/*
 * Records each Flutter engine creation by id in the Crashlytics log and ignores any failure to
 * reach the reporter.
 */
package app.engine

import com.google.firebase.crashlytics.FirebaseCrashlytics

class EngineCreateLogger {

    companion object {
        @JvmStatic
        fun logEngineCreate(engineId: String) {
            runCatching {
                val reporter = FirebaseCrashlytics.getInstance()
                val logMessage = "FlutterEngineCreate: $engineId"
                reporter.log(logMessage)
            }
        }
    }
}
