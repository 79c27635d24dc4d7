/*
 * Writes a line tagged with the stage and engine count to the Crashlytics log, swallowing any
 * exception so that logging never breaks the caller.
 */
package app.engine

import com.google.firebase.crashlytics.FirebaseCrashlytics

class EngineCountLogger {

    companion object {
        @JvmStatic
        fun logEngineCount(count: Int, stage: String) {
            val message = "engine_count stage=$stage count=$count"
            runCatching {
                val reporter = FirebaseCrashlytics.getInstance()
                val logMessage = "BundleCampaignPerf: $message"
                reporter.log(logMessage)
            }
        }
    }
}
