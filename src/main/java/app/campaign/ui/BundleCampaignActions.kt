package app.campaign.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bookmark2.ActivityDialogs
import app.errordialog.NetworkErrorHandler
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent
import com.valvilio.shopping.campaigns.model.BundleSelectionUpdateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry points for the bundle campaign screen's user and Flutter actions, reading state from the
 * fragment each call rather than caching it.
 */
class BundleCampaignActions(val fragment: BundleCampaignFragment) {

    /**
     * Handles the "Buy Now" action: tracks the tap and adds the selected campaign bundle to the cart,
     * or posts an error when no campaign is selected.
     */
    fun onBuyNowClicked() {
        val event = ShopPageEvent.ShopTop
        AnalyticsTracker2.trackEvent("shop_flexible-bundle-campaign:buy-now.tap")

        val viewModel = fragment.campaignViewModel
        val shopId = fragment.shopId
        val shopUrl = fragment.shopUrl
        val bundleUIModel = fragment.bundleViewModel.campaign.value
        val campaign = bundleUIModel?.campaign
        // A missing campaign and a campaign without an id are treated alike: the cart error stream
        // gets an error and nothing is launched.
        if (campaign?.campaignId == null) {
            viewModel.cartErrorLiveData.postValue(NetworkErrorHandler(Exception("No campaign selected")))
            return
        }

        // The add-to-cart work runs in the view model's scope, so it is not cancelled when the
        // fragment's view goes away.
        viewModel.viewModelScope.launch { AddBundleToCart(campaign, viewModel, shopId, shopUrl).run() }
    }

    /**
     * Handles bundle selection updates coming from Flutter.
     *
     * @return `false` when no campaign id is known (an error page is shown instead), `true` once the update is scheduled
     */
    fun onSelectionUpdated(updateModel: BundleSelectionUpdateModel): Boolean {
        val campaignId = fragment.campaignId
        if (campaignId == null) {
            Log.e("BundleCampaignFragment", "campaignId is null when updating selection from Flutter")
            // Showing the error page is posted on the main dispatcher, since this callback may
            // arrive off the main thread.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.context?.let { ActivityDialogs.showErrorPage(it, ActivityDialogs.ErrorPageType.DD) }
            }
            return false
        }

        val viewModel = fragment.campaignViewModel
        // The refresh runs on the IO dispatcher in the view model's scope, so the caller gets true
        // before the refresh finishes.
        viewModel.viewModelScope.launch(Dispatchers.IO) { refreshBundleSelection(updateModel, campaignId, viewModel) }

        return true
    }

}
