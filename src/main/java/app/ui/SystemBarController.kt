/*
 * Holds the top and bottom system-bar insets that ColorBarDrawable draws from, plus a flag for
 * whether the listener's background is in place. The companion offers two ways to fill them. One
 * reads the insets once from the activity's root window insets and sets a background with only a
 * scrim bottom band. The other installs a WindowInsetsListener that refreshes them on every insets
 * dispatch. Subclasses can override shouldOffsetInsets to make that listener prefer the navigation
 * bar inset.
 */
package app.ui

import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.R

open class SystemBarController {
    var topInset = 0
    var bottomInset = 0
    /**
     * Set by WindowInsetsListener after it installs its background, so it installs it only once;
     * updateFromActivity never sets it.
     */
    var backgroundApplied = false

    open fun shouldOffsetInsets(): Boolean {
        return false
    }

    companion object {
        fun updateFromActivity(
            systemBars: SystemBarController,
            activity: FragmentActivity,
            currentWindow: Window
        ) {
            // If the decor view is not attached, rootWindowInsets is null and the previous insets
            // stay as they were.
            activity.window.decorView.rootWindowInsets?.let {
                val insets = WindowInsetsCompat.toWindowInsetsCompat(it)
                // The top inset counts only the status bar, while the bottom counts all system
                // bars.
                systemBars.topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                systemBars.bottomInset = insets.systemBarsInsets().bottom
            }
            // Insets come from the activity's window, but the background goes on currentWindow's
            // root view.
            val rootView = currentWindow.decorView.rootView
            // Top and middle are transparent, so only the bottom band shows, in the scrim color.
            rootView.background = ColorBarDrawable(
                rootView.context.getColor(android.R.color.transparent),
                rootView.context.getColor(R.color.scrim),
                rootView.context.getColor(android.R.color.transparent),
                systemBars
            )
        }

        fun installInsetsListener(
            systemBars: SystemBarController,
            currentWindow: Window,
            lightColor: Int,
            darkColor: Int
        ) {
            ViewCompat.setOnApplyWindowInsetsListener(
                currentWindow.decorView,
                WindowInsetsListener(
                    systemBars = systemBars,
                    window = currentWindow,
                    lightColor = lightColor,
                    darkColor = darkColor
                )
            )
        }

        private fun WindowInsetsCompat.systemBarsInsets(): Insets {
            return getInsets(WindowInsetsCompat.Type.systemBars())
        }
    }
}
