/*
 * Builds one NotificationCategoryPageFragment for each category, creates a matching custom tab
 * view that shows the category name, and toggles a "new" icon on a tab. The same category list
 * backs the base adapter's count and the tab titles, so a single position indexes both pages and
 * tabs.
 */
package com.valvilio.shopping.notification.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.valvilio.shopping.R
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import com.valvilio.shopping.notification.basic.BaseViewPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationListViewPagerAdapter(
    private val fragment: Fragment,
    private val categoryList: List<NotificationCategoryInfo.Category>
) : BaseViewPagerAdapter<NotificationCategoryInfo.Category>(fragment, categoryList) {

    /**
     * Taken once, when the adapter is constructed, from the host fragment.
     */
    private val context: Context? = fragment.context

    override fun createFragment(position: Int): Fragment {
        return NotificationCategoryPageFragment.newInstance(dataList[position])
    }

    fun createTabView(position: Int): View {
        val inflatedLayout =
            LayoutInflater.from(context).inflate(R.layout.layout_tab_new_item, null)
        inflatedLayout.findViewById<TextView>(R.id.tab_title).text =
            categoryList[position].categoryName
        return inflatedLayout
    }

    fun setPromptVisible(tab: TabLayout.Tab?, isShowPrompt: Boolean) {
        // The update is posted to the main thread through the fragment's lifecycle scope, so it is
        // dropped if that scope has ended; a null tab, or a tab without a custom view, is ignored.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            tab?.customView?.run customView@{
                this.findViewById<ImageView>(R.id.new_icon)?.run {
                    visibility = when (isShowPrompt) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    // When the icon is hidden, half of its current width pads each side of the
                    // title. For example, a 40-pixel icon gives 20 pixels on the left and on the
                    // right, and a visible icon gives no padding.
                    val hideSpace = when (isShowPrompt) {
                        true -> 0
                        else -> width / 2
                    }
                    this@customView.findViewById<TextView>(R.id.tab_title)?.
                    setPadding(hideSpace, 0, hideSpace, 0)
                }
            }
        }
    }
}
