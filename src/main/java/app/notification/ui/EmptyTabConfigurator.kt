package app.notification.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class EmptyTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Intentionally empty: views are attached later by the load handler.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tab views are set by the caller after the mediator is attached
    }

}
