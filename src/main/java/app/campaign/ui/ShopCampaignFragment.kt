/*
 * Shows one shop campaign in a Compose view. The campaign, shop id and shop URL come from the
 * activity-scoped screen view model and are passed to a fragment-scoped paging view model, which
 * also holds the campaign status and the loaded items. When the view is created, page 0 is loaded
 * if that status passes the status check; otherwise the activity's screen trace is stopped. On
 * each resume after the first, the loaded items and shop data become analytics parameters, logged
 * as a normal or an error campaign event depending on the status.
 */
package app.campaign.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.valvilio.shopping.campaigns.CampaignDateType as CampaignValidity
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import app.shop.compose.localNonScaledSp
import calnefen.SearchParamUtils
import app.tracking.AnalyticsTracker2
import app.util2.ProductStatusMapper

class ShopCampaignFragment : Fragment() {
    /**
     * Scoped to the host activity, so it is shared with that activity, while campaignViewModel
     * below belongs to this fragment alone.
     */
    val parentViewModel: ShopCampaignScreenViewModel by activityViewModels<ShopCampaignScreenViewModel>()
    val campaignViewModel: CampaignPagingSource by viewModels<CampaignPagingSource>()

    var shopId: String? = null
    var shopUrl: String? = null
    var campaign: GeneralCampaign? = null

    // The first resume is not tracked; only later resumes send the shop campaign event.
    private var trackPending = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the parent holds no campaign yet, the fields stay null and the paging view model is
        // not set up here.
        parentViewModel.campaign.value?.let { data ->
            campaign = data.campaign
            shopId = data.shopId
            shopUrl = data.shopUrl
            campaignViewModel.setup(data.campaign, data.shopId, data.shopUrl)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CompositionLocalProvider(localNonScaledSp provides this@ShopCampaignFragment.childFragmentManager) {
                    CampaignContentComposable(this@ShopCampaignFragment)()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is read and then cleared, so the first resume only clears it and every later
        // resume can log.
        val firstResume = trackPending
        trackPending = false
        if (!firstResume) {
            val items = campaignViewModel.uiStateFlow.value.items
            // No event is sent while no items are loaded, or while the view model lacks either the
            // shop URL or the shop id.
            if (items.isNotEmpty()) {
                val sessionLog = SearchParamUtils.getDocLabels(items)
                campaignViewModel.shopUrl?.let { shopUrl ->
                    campaignViewModel.shopId?.let { shopId ->
                        val param = SearchParamUtils.buildParams(shopUrl, shopId, sessionLog)
                        // Both valid statuses, with or without an end time, log shop_campaign, and
                        // any other status logs shop_campaign-error with the same parameters.
                        when (campaignViewModel.campaignStatus) {
                            CampaignValidity.VALID_HAVE_END_TIME, CampaignValidity.VALID_NO_END_TIME ->
                                AnalyticsTracker2.logEvent(
                                    AnalyticsTracker2.Section.SHOP,
                                    "shop_campaign",
                                    param
                                )
                            else ->
                                AnalyticsTracker2.logEvent(
                                    AnalyticsTracker2.Section.SHOP,
                                    "shop_campaign-error",
                                    param
                                )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (ProductStatusMapper.isValidStatus(campaignViewModel.campaignStatus)) {
            // The page counter is reset before the first page is requested, so paging restarts
            // from the start each time the view is created.
            campaignViewModel.currentPage = 0
            campaignViewModel.loadPage(0)
        } else {
            (activity as? ShopCampaignActivity)?.screenTracker?.stopTrace()
        }
    }
}
