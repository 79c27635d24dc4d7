/*
 * Shows one shop's campaigns in a list with pull-to-refresh. onCreate reads the shop URL, shop id
 * and merchant id from the hosting activity's intent bundle. onCreateView inflates the layout,
 * wires the swipe layout and the list, starts the fetch and then observes the view model's
 * campaigns and events through ShowCampaignListResult and ShowDialogOnResult. A refresh runs the
 * same fetch again, and tapping a row logs an event and opens that campaign. The fetch needs both
 * ids, so it depends on onCreate having read them first.
 */
package com.valvilio.shopping.campaigns.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import shop.top.CampaignAdapter
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.bookmark2.BaseActivity
import app.campaign.ui.CampaignListViewModel
import app.campaign.ui.OpenShopCampaignFunction
import app.campaign.ui.ShowCampaignListResult
import app.campaign.ui.ShowDialogOnResult
import com.valvilio.shopping.databinding.FragmentShopCampaignListBinding
import calnefen.SearchParamUtils
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout

class ShopCampaignListFragment : Fragment(), AdapterView.OnItemClickListener,
    RakutenSwipeRefreshLayout.OnRefreshListener {

    internal var shopUrl: String? = null
    private var shopId: String? = null
    private var merchantId: String? = null
    internal lateinit var adapter: CampaignAdapter
    private lateinit var binding: FragmentShopCampaignListBinding
    internal lateinit var swipeLayout: RakutenSwipeRefreshLayout
    private val viewModel: CampaignListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no activity the three ids stay null, so fetchCampaigns never calls the view model
        // and onItemClick opens nothing.
        activity?.let { activity ->
            val bundle = BaseActivity.bundleFromIntent(activity.intent)
            shopUrl = bundle.getString("shop_url")
            shopId = bundle.getString("shop_id")
            merchantId = bundle.getString("merchant_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShopCampaignListBinding.inflate(inflater, container, false)
        // apply returns the swipe view itself, so swipeLayout is the binding's view with this
        // fragment already set as its refresh listener.
        swipeLayout = binding.swipeRefresh.apply { setOnRefreshListener(this@ShopCampaignListFragment) }

        binding.list.apply {
            swipeLayout.setScrollView(this)
            // Inside apply, adapter is the list's own property; also stores the same instance in
            // the fragment field, so both point to one CampaignAdapter.
            adapter = CampaignAdapter().also { this@ShopCampaignListFragment.adapter = it }
            onItemClickListener = this@ShopCampaignListFragment
        }

        // This runs on every view creation, so a view rebuilt from the back stack fetches again.
        fetchCampaigns()

        // Both observers are bound to viewLifecycleOwner, so they stop with the destroyed view and
        // are added again with the next one.
        viewModel.campaigns.observe(viewLifecycleOwner, ShowCampaignListResult(this))

        viewModel.events.observe(viewLifecycleOwner, ShowDialogOnResult(this))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume; shopUrl and shopId may be null and are passed as they are, with
        // null as the third argument.
        AnalyticsTracker2.logEvent(
            ShopPageEvent.ShopCampaignList,
            parameters = SearchParamUtils.buildParams(shopUrl, shopId, null)
        )
    }

    /**
     * Stores the ids under the same keys that onCreate reads from the intent bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putString("shop_url", shopUrl)
            putString("shop_id", shopId)
            putString("merchant_id", merchantId)
        }
    }

    override fun onStop() {
        super.onStop()

        // Clears the refresh indicator on stop, whatever state the fetch is in.
        swipeLayout.isRefreshing = false
    }

    private fun fetchCampaigns() {
        // The view model is called only when both ids are non-null; for example, merchantId "m1"
        // with a null shopId makes no call and leaves the list unchanged.
        merchantId?.let { merchantId ->
        shopId?.let { shopId ->
        viewModel.getCampaignsForShop(merchantId, shopId)
        }
        }
    }

    /**
     * Pull-to-refresh reuses fetchCampaigns, so the same null guard applies.
     */
    override fun onRefresh() = fetchCampaigns()

    // Opens campaign on Shop campaign page.
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The event is logged before the checks below, so it is sent even when no campaign opens.
        AnalyticsTracker.logEventWithParams("shop_campaign", null, Bundle())
        // as? gives null for an item of any other type, and that skips the open call.
        val campaign = parent.getItemAtPosition(position) as? GeneralCampaign
        // Copying into locals lets the null checks smart-cast these values for the call below.
        val context = context
        val shopId = shopId
        val openCampaign = OpenShopCampaignFunction(this)
        if (context != null && shopId != null && campaign != null) {
            openCampaign(context, shopId, campaign)
        }
    }
}
