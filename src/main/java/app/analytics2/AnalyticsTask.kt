/*
 * Runs one of two jobs chosen by kind, reading first and second as that job's inputs. Kind 0
 * applies a CurrencySettingsFragment's thread priority and optional StrictMode policy to the
 * current thread, then runs the wrapped Runnable on that same thread. Any other kind stores a
 * string event in the analytics database, counts it and may start a pending send.
 */
package app.analytics2

import android.content.ContentValues
import android.os.Process
import android.os.StrictMode
import app.analytics3.AnalyticsDatabase
import app.analytics3.AnalyticsTracker

class AnalyticsTask(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val currencySettingsFragment = first as CurrencySettingsFragment
                val runnable = second as Runnable
                Process.setThreadPriority(currencySettingsFragment.priority)
                currencySettingsFragment.threadPolicy?.let { threadPolicy ->
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            else -> {
                val analyticsTracker = first as AnalyticsTracker
                val data = second as String

                // Events over the cap are dropped before the lock is taken, yet eventCount below
                // still grows for them; a null db also stores nothing.
                fun AnalyticsDatabase.insert(data: String) {
                    // Stop storing events once 5000 rows are queued
                    if (rowCount() >= 5000) return
                    synchronized(AnalyticsDatabase.lock) {
                        val values = ContentValues()
                        values.put("parameters", data)
                        db?.insert("rakuten_analytics", null, values)
                    }
                }
                analyticsTracker.database.let {
                    it.ensureOpen()
                    it.insert(data)
                }
                analyticsTracker.eventCount.incrementAndGet()
                // A waiting send starts only while online: delayMillis is set to 30000 ms and the
                // flag cleared before scheduleSend, so later events do not schedule it again.
                if (analyticsTracker.sendScheduled.get() && analyticsTracker.session.isOnline.get()) {
                    analyticsTracker.delayMillis.set(30_000L)
                    analyticsTracker.sendScheduled.set(false)
                    analyticsTracker.scheduleSend(analyticsTracker.pendingData, null)
                }
            }
        }
    }
}
