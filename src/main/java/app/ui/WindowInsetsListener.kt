/*
 * On each insets dispatch, stores the latest status-bar and system-bar insets in the shared
 * SystemBarController. The first time, it installs a three-band ColorBarDrawable on the window's
 * root view. It then sets margins on the root's first child so the content sits between the bars.
 * The insets are returned unconsumed.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.valvilio.shopping.R

class WindowInsetsListener(
    private val systemBars: SystemBarController,
    private val window: Window,
    private val lightColor: Int,
    private val darkColor: Int
) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        systemBars.apply {
            topInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // The flag on the shared controller stops later dispatches from replacing the
            // drawable, which keeps reading the updated insets.
            if (!backgroundApplied) {
                val context = window.decorView.rootView.context
                window.decorView.rootView.background = ColorBarDrawable(
                    context.getColor(lightColor),
                    context.getColor(darkColor),
                    context.getColor(R.color.divider),
                    this
                )
                backgroundApplied = true
            }

            // a navigation bar inset of 0 falls back to the last known bottom inset
            val rootView = window.decorView.rootView
            val bottomMargin =
                if (shouldOffsetInsets()) {
                    (windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.takeIf { it > 0 }
                        ?: bottomInset)
                } else bottomInset
            // The casts require a ViewGroup root whose first child has margin-capable layout
            // params.
            val rootViewChild = (rootView as ViewGroup).getChildAt(0)
            val params = rootViewChild.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, topInset, 0, bottomMargin)
            // Reassigning the params applies the new margins to the layout.
            rootViewChild.layoutParams = params
        }
        return windowInsets
    }
}
