/*
 * Shows the notifications of one category tab. onCreate reads the category from the fragment
 * arguments, and onCreateView sets up pull-to-refresh, passes the loading state to ListUpdater and
 * composes content from the notification list in the activity-scoped view model, filtered to that
 * category. Depending on FeatureFlags and whether the category id is 0, the content is an error
 * view, a login prompt or the history list. onResume records a screen view for the category, and
 * onRefresh asks the shared view model to reload.
 */
package com.valvilio.shopping.notification.list

import com.valvilio.shopping.databinding.FragmentNotificationListWithComposeBinding as NotificationListBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import app.search.jobs.NotificationClickHandler

import app.notification.history.ActivityErrorContent
import app.notification.history.HistoryList
import app.notification.history.NoLoginContent

import app.settings.FeatureFlags

import app.tracking.AnalyticsTracker2

import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.notification.NotificationActivityViewModel as NotificationViewModel

class NotificationCategoryPageFragment: Fragment(),
    RakutenSwipeRefreshLayout.OnRefreshListener {
    
    companion object {
        /** The page of one category tab. */
        fun newInstance(category: NotificationCategoryInfo.Category) = NotificationCategoryPageFragment().apply {
            // The category is stored under "key_push_category" and read back with getParcelable in
            // onCreate, so both places must use the same key.
            arguments = bundleOf("key_push_category" to category)
        }
    }
    
    /**
     * activityViewModels gives every category page of the hosting activity the same view model, so
     * a refresh started from one tab updates the list that every tab filters.
     */
    val viewModel: NotificationViewModel by activityViewModels()
    
    private lateinit var binding: NotificationListBinding
    
    /**
     * Stays null when arguments are missing; the composed content then renders nothing, and
     * onResume records no screen.
     */
    private var category: NotificationCategoryInfo.Category? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            category = it.getParcelable("key_push_category")
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationListBinding.inflate(inflater)
        binding.root.setOnRefreshListener(this)
        
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed rather than when the fragment is.
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer(ListUpdater(binding))
        )
        
        binding.composeView.setContent {
            val state = viewModel.notificationDataList.observeAsState()
            val rememberedState = remember { state }
            val data = rememberedState.value
            // Returns early with empty content while the list has not emitted a value yet or the
            // category is unknown.
            val cacheData = viewModel.filterHistory(data ?: return@setContent, category ?: return@setContent)
            
            val activity = activity ?: return@setContent
            
            // With an empty filtered list and the flag off, category 0 shows the error content and
            // any other category shows the login prompt; with the flag on, the error content is
            // always shown.
            if (cacheData.isEmpty()) {
                if (!FeatureFlags.isEnabled()) {
                    val categoryId = category?.categoryId
                    if (categoryId != null && categoryId == 0) {
                        ActivityErrorContent(activity)
                    } else {
                        NoLoginContent(
                            remember(activity) { NotificationLoginAction(activity) }
                        )
                    }
                } else {
                    ActivityErrorContent(activity)
                }
            } else {
                val categoryId = category?.categoryId
                // Category id 0 is the "all" tab
                if (FeatureFlags.isEnabled() || categoryId != null && categoryId == 0){
                    HistoryList(
                        cacheData,
                        binding.root,
                        category,
                        remember(this) { NotificationClickHandler(1, this) }
                    )
                } else {
                    NoLoginContent(
                        remember(activity) { NotificationLoginAction(activity) }
                    )
                }
            }
        }
        return binding.root
    }
    
    override fun onResume() {
        super.onResume()
        category?.categoryId?.let {
            // For example, id 0 gives the tag "notification_list_all" and id 5 gives
            // "notification_list_5".
            val categoryId = if (it == 0) { "all" } else { it }
            val tag = "notification_list_$categoryId"
            AnalyticsTracker2.trackScreen(AnalyticsTracker2.Page.NOTIFICATION, tag)
        }
    }
    
    override fun onRefresh() {
        // A missing activity, intent or "view_type" extra makes the comparison false, so the
        // refresh is treated as non-merchant.
        val isMerchant = (
            activity?.intent?.extras?.get("view_type") ==
                NotificationListActivity.NotificationType.MERCHANT
            )
        viewModel.refreshNotifications(isMerchant)
    }
}
