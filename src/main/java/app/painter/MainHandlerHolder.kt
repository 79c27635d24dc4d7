/*
 * Holds one main-Looper Handler, created on first access, for drawable scheduling.
 */
package app.painter

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
    val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
}
