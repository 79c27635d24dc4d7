package app.notification.ui

import android.view.View
import com.google.android.material.tabs.TabLayout

/** Scrolls the category tabs to their end, once the last tab is laid out. */
internal class ScrollToEndRunnable(private val tabLayout: TabLayout) : Runnable {

    override fun run() {
        tabLayout.fullScroll(View.FOCUS_RIGHT)
    }

}
