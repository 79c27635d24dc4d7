package app.engine

import K5.L1_2
import a7.g_2
import com.google.android.gms.internal.measurement.zzph
import e7.C_2
import e7.y_2

class EngineCountLogger : L1_2 {
    override fun zza(): Any = zzph.zza()

    companion object {
        @JvmStatic
        fun logEngineCount(count: Int, stage: String) {
            // The stage and count are written into the message text as key=value pairs.
            val message = "engine_count stage=$stage count=$count"
            // runCatching swallows any failure, so logging can never break the caller.
            runCatching {
                val reporter = g_2.a()
                val logMessage = "BundleCampaignPerf: $message"
                val core: C_2 = reporter.a
                // The time is stored relative to core.d, not as an absolute epoch value.
                val timestamp = System.currentTimeMillis() - core.d
                core.o.a.a(y_2(core, timestamp, logMessage))
            }
        }
    }
}
