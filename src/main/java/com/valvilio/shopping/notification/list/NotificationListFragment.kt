package com.valvilio.shopping.notification.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.notification.filterVisibleCategories
import app.notification.ui.CategoryListLoadHandler
import app.remoteconfig.RemoteConfigManager
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.FragmentNotificationListBinding
import com.valvilio.shopping.databinding.FragmentNotificationListBindingImpl
import com.valvilio.shopping.notification.NotificationActivityViewModel

/** The tab host of the notification list: one tab and page per notification category. */
class NotificationListFragment : Fragment() {

    val viewModel: NotificationActivityViewModel by activityViewModels()

    lateinit var binding: FragmentNotificationListBinding

    var notificationViewPagerAdapter: NotificationListViewPagerAdapter? = null

    val isMerchant: Boolean
        get() = (activity as? NotificationListActivity)?.viewType == NotificationListActivity.NotificationType.MERCHANT

    /** The tab chosen last (kept in the intent by the tab listener); the first tab otherwise. */
    val initTabIndex: Int
        get() = activity?.intent?.getIntExtra("init_tab_index", 0) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationListBindingImpl(
            null,
            inflater.inflate(R.layout.fragment_notification_list, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Merchant categories leave out the "not set" push type; a missing config gives null.
        val categories = if (isMerchant) {
            filterVisibleCategories(RemoteConfigManager.merchantNotificationCategoryInfoLoader(), false)
        } else {
            filterVisibleCategories(RemoteConfigManager.notificationCategoryInfoLoader(), true)
        }
        // Mark-all-read reads the push types of the categories shown.
        viewModel.setCategoryFilter(categories)
        CategoryListLoadHandler(this)(categories)
    }
}
