/*
 * Shows a bundle campaign screen that combines Compose content with a FlutterView driven by a
 * FlutterEngine. onCreate copies the campaign, shop id and shop URL from the activity-scoped
 * bundleViewModel into the fragment and its own campaignViewModel. onViewCreated starts the
 * collectors and observers, loads the first item page when the status is valid, and posts the
 * engine setup. Every onResume runs setupTelreDex, which attaches the host to the activity,
 * creates the FlutterView once, and builds a fresh method channel bridge. onPause and
 * onDestroyView undo that wiring, so the attach and detach calls must stay paired across the
 * lifecycle.
 */
package app.campaign.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.engine.EngineViewAttacher
import app.gallery.ClickOrDialogHandler
import app.shop.compose.localNonScaledSp as LocalFragmentManager
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils
import app.util2.ProductStatusMapper
import com.valvilio.shopping.campaigns.CampaignDateType as CampaignValidity
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BundleCampaignFragment : Fragment() {
    var firstResume = true
    var campaignId: String? = null
    var shopId: String? = null
    var shopUrl: String? = null
    var campaign: GeneralCampaign? = null

    val telreDexVisible = MutableStateFlow(false)

    var flutterView: FlutterView? = null
    val campaignViewModel: CampaignViewModel by viewModels()
    val bundleViewModel: ShopCampaignScreenViewModel by activityViewModels()

    @JvmField var methodChannelBridge: BundleCampaignBridge? = null
    @JvmField var pendingState: FlutterErrorBridge? = null

    @JvmField var flutterHost: EngineViewAttacher? = null
    @JvmField var flutterEngine: FlutterEngine? = null
    @JvmField var shopHost: FlutterEngineLifecycleObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the shared view model holds no campaign, nothing here runs and the fields and view
        // model keep their null defaults.
        bundleViewModel.campaign.value?.let { campaignData ->
            // Store campaign data for later use by the bundle bar
            this.campaign = campaignData.campaign
            this.shopId = campaignData.shopId
            this.shopUrl = campaignData.shopUrl
            this.campaignId = campaign?.campaignId

            campaignViewModel.also { vm ->
                vm.campaign = campaignData.campaign
                vm.shopId = campaignData.shopId
                vm.shopUrl = campaignData.shopUrl
                vm.currentPage = 0
                vm.refreshCampaignInfo()
                // Seeds the first UI state from the status that refreshCampaignInfo just computed,
                // so the screen has a message type before any items load.
                vm.uiState.value = CampaignContentUiState(
                    isRefreshing = false,
                    messageType = ProductStatusMapper.resolveProductState(vm.campaignInfo, false, emptyList<Any>())
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            CompositionLocalProvider(LocalFragmentManager provides childFragmentManager) {
                BundleCampaignComposable(this@BundleCampaignFragment)()
            }
        }
    }

    override fun onDestroyView() {
        // Detach the FlutterView from the activity and drop it
        flutterHost?.let {
            // Detaches only when both an activity and a view are set. onPause may already have
            // cleared the activity, in which case the detach is skipped.
            if (it.activity != null && it.flutterView != null) {
                it.detachFromActivity()
            }
            // Both FlutterView references are dropped because the view was built with this
            // fragment's context and must not outlive the view hierarchy.
            it.flutterView = null
        }
        flutterView = null
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
        // Remove the method channel handler so Flutter no longer calls into this fragment
        methodChannelBridge?.let {
            it.channel.setMethodCallHandler(null)
            it.callbacks = null
        }
        methodChannelBridge = null

        telreDexVisible.value = false

        Log.d(TAG, "Method channel disposed")


        // detach FlutterView from activity
        flutterHost?.let {
            // The activity is cleared afterwards, so setupTelreDex must set it again on resume
            // before the view can be reattached.
            if (it.flutterView != null) {
                it.detachFromActivity()
            }
            it.activity = null
        }
    }

    override fun onResume() {
        super.onResume()
        setupTelreDex()
        // `also` returns the old value before it is cleared. The first resume sees true and skips
        // tracking, and every later resume sees false and sends an event.
        if (firstResume.also { firstResume = false }) {
            return
        }

        val cvm = campaignViewModel
        val product = cvm.uiStateFlow.value.items
        // With no loaded items, or without a shop URL or shop id, no event is sent.
        if (product.isNullOrEmpty()) {
            return
        }
        val docLabels = SearchParamUtils.getDocLabels(product)
        val shopUrl = cvm.shopUrl ?: return
        val shopId = cvm.shopId ?: return
        val params = SearchParamUtils.buildParams(shopUrl, shopId, docLabels)
        val campaignInfo = cvm.campaignInfo
        // Only the two valid statuses log the flexible bundle event. Every other status, including
        // null, falls through to the error event.
        if (campaignInfo == CampaignValidity.VALID_HAVE_END_TIME || campaignInfo == CampaignValidity.VALID_NO_END_TIME) {
            AnalyticsTracker2.track(AnalyticsTracker2.Category.SHOP,
                "shop_flexible-bundle-campaign",
                params)
            return
        }
        AnalyticsTracker2.track(AnalyticsTracker2.Category.SHOP, "shop_campaign-error", params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleCollector(this@BundleCampaignFragment).invoke(this)

        }
        val vm = campaignViewModel
        vm.cartResultLiveData.observe(viewLifecycleOwner, CartResultHandler(this)::invoke)
        vm.cartErrorLiveData.observe(viewLifecycleOwner, ClickOrDialogHandler(this, 1))


        // An invalid status loads nothing and stops the activity's screen trace, so no load-time
        // trace is left running.
        if (ProductStatusMapper.isValidStatus(vm.campaignInfo)) {
            vm.currentPage = 0
            val shopId = vm.shopId
            val campaignId = vm.campaign?.campaignId
            vm.loadCampaignItems(0, shopId, campaignId)
        } else {
            (activity as? ShopCampaignActivity)?.screenTracker?.stopTrace()
        }

        // Posting defers the engine setup until the view is attached and the current main-thread
        // pass has finished.
        view.post(FlutterEngineSetupTask(this))
    }

    /**
     * Can run many times, once per resume. Each call rebuilds the bridge, and only the FlutterView
     * is created once.
     */
    fun setupTelreDex() {
        // refreshCampaignInfo is evaluated on every call, so a campaign that expires while paused
        // hides the bar on the next resume.
        val isCampaignValid = ProductStatusMapper.isValidStatus(campaignViewModel.refreshCampaignInfo())
        if (!isCampaignValid) {
            campaignViewModel.setLoading(false)
            methodChannelBridge?.let {
                it.channel.setMethodCallHandler(null)
                it.callbacks = null
            }
            methodChannelBridge = null
            telreDexVisible.value = false
            Log.d(TAG, "Skip bundle bar init because campaign is no longer valid")
            return
        }
        // Attach the FlutterView to the current activity
        activity?.let { sourceActivity ->
            flutterHost?.let { attacher ->
                attacher.activity = sourceActivity
                if (attacher.flutterView != null) {
                    attacher.attachToActivity()
                }
            }
        }

        // The activity attach above still happens without an engine. The view and bridge are set
        // up on a later call once flutterEngine has been assigned.
        if (flutterEngine == null) {
            Log.d(TAG, "Skip bundle bar init because FlutterEngine is not ready yet")
            return
        }

        // Create the FlutterView only once
        if (flutterView == null) {
            // If the fragment has no context, flutterView stays null and creation is retried on
            // the next call.
            flutterView = context?.let { appContext ->
                FlutterView(appContext, FlutterView.TransparencyMode.transparent).apply {
                    setBackgroundColor(ContextCompat.getColor(appContext, android.R.color.transparent))
                }
            }
            flutterView?.let {
                flutterHost?.flutterView = it
                // The view is attached right away only when an activity was set above. Otherwise
                // the attach waits for the next setupTelreDex.
                if (flutterHost?.activity != null) {
                    flutterHost?.attachToActivity()
                }
            }
        }
        // NOTE: methodChannel
        methodChannelBridge?.let {
            // Clears the previous bridge's handler and callbacks before it is replaced, so the old
            // instance no longer calls into this fragment.
            it.channel.setMethodCallHandler(null)
            it.callbacks = null
        }
        flutterEngine?.let { fe ->
            methodChannelBridge = BundleCampaignBridge(fe, BundleCampaignActions(this))
            telreDexVisible.value = true
            // Load the bundle bar data for the current campaign
            val viewModel = campaignViewModel
            // The ids are copied to locals before the launch. The load runs in the view model's
            // scope on IO and can outlive this fragment's view, and it is skipped when campaignId
            // is null.
            val currentCampaignId = campaignId
            val currentCampaign = campaign
            if (currentCampaignId != null) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    loadTelreDex(currentCampaign, currentCampaignId, viewModel)
                }
            }
            // Method channel is now ready for communication
            Log.d(TAG, "Method channel created and ready")
        }

    }

    companion object {
        private const val TAG = "BundleCampaignFragment"
    }
}
