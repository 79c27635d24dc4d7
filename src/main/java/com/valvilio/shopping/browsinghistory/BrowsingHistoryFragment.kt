/*
 * Shows the browsing history through Compose and drives its loading with HistoryScreenViewModel,
 * built by ViewModelFactory. The Compose content gets the view model plus click handlers built
 * around this fragment. Once the view exists, a coroutine runs HistoryCollectLambda, errors are
 * routed to HistoryErrorHandler, and refreshHistory clears the list and starts a background load.
 * onResume sends logged-out users to login and closes this screen.
 */
package com.valvilio.shopping.browsinghistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bookmark.action2.DispatchFunction
import browsinghistory.BrowsingHistoryContent
import browsinghistory.HistoryCollectLambda
import browsinghistory.LoadHistoryBlock
import browsinghistory.CompareClickAction
import browsinghistory.HistoryErrorHandler
import browsinghistory.ShopOpenFunction
import browsinghistory.HistoryScreenViewModel
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import app.compare.ui.ActionDispatcher
import app.databinding.ComposeViewBinding
import kotlinx.coroutines.launch
import app.settings.FeatureFlags
import app.tracking.AnalyticsTracker2
import app.tracking.ScreenTrace
import com.valvilio.shopping.common.ui.TabType

/**
 *  browsing history fragment
 */
class BrowsingHistoryFragment : Fragment() {
    val viewModel by viewModels<HistoryScreenViewModel>(factoryProducer = { ViewModelFactory() })

    private lateinit var binding: ComposeViewBinding
    /**
     * Created in onCreate and discarded in onPause; reading it before onCreate throws because it
     * is lateinit.
     */
    lateinit var tracker: ScreenTrace

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker = ScreenTrace("Browsing History Screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ComposeViewBinding.inflate(LayoutInflater.from(context), null)
        binding.composeView.setContent {
            val starter = CompareClickAction(this)
            val onToggleAddToCompare = ActionDispatcher(this, 1)

            BrowsingHistoryContent(
                viewModel,
                starter,
                onToggleAddToCompare,
                DispatchFunction(this, 2),
                ShopOpenFunction(this, 0)
            )
        }
        return binding.rootView
    }

    override fun onPause() {
        super.onPause()
        tracker.discardTrace()
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user is sent to login with request code 4 and an intent back to this
        // activity, which then finishes; the early return skips all tracking.
        if (!FeatureFlags.isLoggedIn()) {
            FeatureFlags.startLoginActivity(
                requireActivity(),
                Intent(requireActivity(), BrowsingHistoryActivity::class.java),
                4
            )
            requireActivity().finish()
            return
        }

        AnalyticsTracker2.logEvent(AnalyticsTracker2.EventType.BROWSING_HISTORY, "browsing-history")
        // Inside present extras, a missing key reads as 0, so it matches when BROWSING_HISTORY has
        // ordinal 0; missing extras give null, which never matches.
        val tabType = activity?.intent?.extras?.getInt("TAB_TYPE")
        if(tabType == TabType.BROWSING_HISTORY.ordinal) {
            AnalyticsTracker2.logTab(TabType.BROWSING_HISTORY)
        }

        Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle scope cancels this collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { HistoryCollectLambda(this@BrowsingHistoryFragment)(this) }

        viewModel.errors.observe(
            viewLifecycleOwner,
            ObserverAdapter(HistoryErrorHandler(this))
        )

        refreshHistory()
    }

    /**
     * reloads the browsing history
     */
    fun refreshHistory() {
        viewModel.apply {
            isFirstLoad = false
            // Clearing the list and raising the loading flag before the load keeps stale entries
            // from showing.
            historyItems.value = emptyList()
            loadingState.value = true

            if (FeatureFlags.isLoggedIn()) {
                // The load runs in viewModelScope on ioDispatcher, so it outlives the fragment's
                // view.
                viewModelScope.launch(ioDispatcher) { LoadHistoryBlock(this@apply)(this) }
            }
        }
    }


}
