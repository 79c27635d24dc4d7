/*
 * Reacts when a notification category tab becomes selected. It records the selection time for that
 * category off the main thread and stores the tab position in the host activity's intent under
 * init_tab_index. It also hides the tab's prompt through the pager adapter. Unselecting or
 * reselecting a tab does nothing.
 */
package app.notification.ui

import androidx.lifecycle.lifecycleScope
import app.notification.NotificationIconManager
import com.google.android.material.tabs.TabLayout
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import com.valvilio.shopping.notification.list.NotificationListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CategoryTabSelectedListener(
    private val categories: List<NotificationCategoryInfo.Category>,
    private val fragment: NotificationListFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // With no categories there is no id to look up by position, so nothing is recorded.
        if (categories.isEmpty()) return
        val position = tab.position
        fragment.run {
            // The write runs on Dispatchers.Default in the fragment's lifecycleScope and is keyed
            // by the category id as a string.
            lifecycleScope.launch(Dispatchers.Default) {
                NotificationIconManager.putNotificationCategorySelectTime2(
                    "${
                        categories[position].categoryId
                    }", System.currentTimeMillis()
                )
            }

            // activity is null once the fragment is detached, and then the position is not stored.
            activity?.intent?.putExtra("init_tab_index", position)

            notificationViewPagerAdapter?.setPromptVisible(tab, false)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
