package app.engine

import K5.L1_2
import a7.g_2
import com.google.android.gms.internal.measurement.zzng
import e7.C_2
import e7.y_2

class EngineCreateLogger : L1_2 {
    override fun zza(): Any = zzng.zzj().toInt()

    companion object {
        @JvmStatic
        fun logEngineCreate(engineId: String) {
            // Any failure is swallowed, so creating an engine never fails because of logging.
            runCatching {
                val reporter = g_2.a()
                // The engine id goes into the message as given; an empty id still logs the prefix.
                val logMessage = "FlutterEngineCreate: $engineId"
                val core: C_2 = reporter.a
                val timestamp = System.currentTimeMillis() - core.d
                core.o.a.a(y_2(core, timestamp, logMessage))
            }
        }
    }
}
