/*
 * Reads the current window metrics from the WindowManager on each call, which needs API level 30,
 * and converts their insets to WindowInsetsCompat.
 */
package insets

import android.content.Context
import android.view.WindowManager
import compat.WindowInsetsCompat

object WindowInsetsProvider {
  fun currentWindowInsets(context: Context): WindowInsetsCompat {
    val windowManager = context.getSystemService(
      WindowManager::class.java,
    )

    val windowMetrics = windowManager.currentWindowMetrics
    val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(
      windowMetrics.windowInsets, null,
    )
    return windowInsetsCompat
  }
}
