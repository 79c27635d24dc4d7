/*
 * Builds the notification category pager once the category list arrives. It refreshes
 * notifications, picks the categories to show, puts a new adapter into the ViewPager2, links the
 * pager to the TabLayout and fills each tab with the adapter's custom view. The same category list
 * feeds both the adapter and CategoryTabSelectedListener. Custom tab views are set only after the
 * mediator is attached, because the tabs exist only from then on and EmptyTabConfigurator leaves
 * them blank.
 */
package app.notification.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.notification.createAllCategory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import com.valvilio.shopping.notification.list.NotificationListFragment
import com.valvilio.shopping.notification.list.NotificationListViewPagerAdapter

internal class CategoryListLoadHandler(private val fragment: NotificationListFragment) :
    (List<NotificationCategoryInfo.Category>?) -> Unit {

    override fun invoke(categories: List<NotificationCategoryInfo.Category>?) {
        fragment.run {
            // Notifications are reloaded for the current merchant mode on every category load,
            // before the pager is rebuilt.
            viewModel.refreshNotifications(isMerchant)

            // A null list falls back to a single category that createAllCategory builds from no
            // entries, so the pager gets at least one page. An empty non-null list is kept as it
            // is.
            val validCategories = categories
                ?: listOf<NotificationCategoryInfo.Category>(
                    createAllCategory(
                        emptyList(),
                        isMerchant
                    )
                )

            notificationViewPagerAdapter = NotificationListViewPagerAdapter(this, validCategories)
            // Reads the pager's inner RecyclerView by reflection and doubles its touch slop; every
            // call doubles it again, so reloading compounds the change.
            binding.viewPager.let {
                // Doubles RecyclerView field "mTouchSlop" on the pager's internal RecyclerView
                val field = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
                    // Both private fields must be made accessible before get and set, or
                    // reflection throws IllegalAccessException.
                    isAccessible = true
                }

                val recyclerView = field.get(it) as RecyclerView
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                    .apply {
                        isAccessible = true
                    }
                val touchSlop = touchSlopField.get(recyclerView) as Int
                // For example, a slop of 8 px becomes 16 px, so a longer drag is needed before the
                // inner list starts scrolling.
                touchSlopField.set(recyclerView, touchSlop * 2)
            }
            // Keeps the other pages alive: 4 categories give a limit of 3, and 1 category gives 1.
            // An empty list leaves the limit untouched, so 0 is never set.
            if (validCategories.isNotEmpty()) binding.viewPager.offscreenPageLimit =
                if (validCategories.size > 1) validCategories.size - 1 else validCategories.size
            binding.viewPager.adapter = notificationViewPagerAdapter
            binding.tabLayout.addOnTabSelectedListener(
                CategoryTabSelectedListener(
                    validCategories,
                    this
                )
            )
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager, EmptyTabConfigurator()).attach()

            binding.tabLayout.run {
                tabMode = TabLayout.MODE_SCROLLABLE
                // getTabAt returns null for a missing index, and such positions are skipped.
                for (position in 0 until tabCount) {
                    getTabAt(position)?.let { tab ->
                        tab.setCustomView(notificationViewPagerAdapter?.createTabView(position))
                    }
                }

                // With no tabs the bar falls back to fixed mode and no tab is selected.
                if (tabCount <= 0) {
                    tabMode = TabLayout.MODE_FIXED
                } else {
                    getTabAt(tabCount - 1)?.let {
                        // The scroll is posted to the last tab's view, so it runs later on the UI
                        // thread rather than during this setup.
                        it.customView?.post(ScrollToEndRunnable(binding.tabLayout))
                    }

                    // The starting tab comes from the fragment's initTabIndex and is selected only
                    // when at least one tab exists.
                    selectTab(getTabAt(initTabIndex), true)
                }
            }
        }
    }

}
