package unnamed

import android.os.Build

/**
 * Whether Location reports speed, bearing and vertical accuracy (API 26 and later).
 */
fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
