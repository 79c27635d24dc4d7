/*
 * Shows a shop's flexible bundle campaign as a two-column product grid under a header, lets the
 * user choose quantities and variants, and keeps a sticky add-to-cart button in step with the
 * campaign's bundle rules. Campaign and shop identity come from saved state or from the
 * activity-scoped ShopCampaignViewModel in onCreate. onViewCreated builds the views, then
 * validates the campaign, and for a valid one registers observers and requests the first page of
 * items. Item responses fill the adapter and may restore a selection kept in the user session, and
 * every quantity change goes into the shared cartSelection and then through updateBundleState,
 * which recomputes prices and the button status. The selection is written to the user session on
 * stop until a cart success response has been observed, and a non-null cart result clears it from
 * the session.
 */
package com.valvilio.shopping.campaigns.shop

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.CampaignStatus
import com.valvilio.shopping.campaigns.CampaignValidator
import com.valvilio.shopping.campaigns.model.CartSelection
import com.valvilio.shopping.common.CategoryErrorHolder
import com.valvilio.shopping.common.DisplayUtils
import com.valvilio.shopping.common.ErrorHandler
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.common.productlisting.CampaignListingItem
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.ui.widget.StickyAddBundleToCartButton
import com.valvilio.shopping.databinding.FragmentBundleCampaignBinding
import com.valvilio.shopping.productdetail.BundleCampaignVariantFragment
import com.valvilio.shopping.productdetail.VariantSelectionMap
import com.valvilio.shopping.search.GridSpacingItemDecoration
import ha.Currency
import ha.CurrencyConfig
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMShopItem
import jp.co.valvilio.api.globalmall.model.search.SearchResponse
import jp.co.valvilio.api.globalmall.model.search.SearchResult
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import sa.Analytics2
import sa.AnalyticsTracker
import va.AnalyticsEventBuilder
import va.ScreenName
import v9.CampaignType
import java.util.HashMap
import kotlin.math.ceil

/**
 * Requests for a variant arrive through onVariantRequested; this fragment is handed to
 * ShopBundleCampaignAdapter when that adapter is constructed.
 */
class BundleCampaignFragment : Fragment(), VariantRequestListener {

    companion object {
        /**
         * Creates an instance of [BundleCampaignFragment]
         */
        @JvmStatic
        fun newInstance(): BundleCampaignFragment {
            // No arguments are set; campaign and shop data are read in onCreate from saved state
            // or the activity ViewModel.
            return BundleCampaignFragment()
        }
    }

    private lateinit var dataBinding: FragmentBundleCampaignBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var addBundleToCartButton: StickyAddBundleToCartButton
    private lateinit var shopBundleCampaignAdapter: ShopBundleCampaignAdapter
    /**
     * Joins the header adapter and the item adapter; it is assigned only inside
     * setupConcatAdapter, so it is set only when campaign and shopId were available before
     * initializeView reads it at its end.
     */
    @Suppress("MaxLineLength")
    private lateinit var adapter: ConcatAdapter

    /**
     * Zero-based page counter; loadNextPage passes page * 9 as the first argument of fetchItems,
     * so page 2 sends 18, and the pagination check divides the result count by the same 9.
     */
    private var page = 0
    /**
     * Set by onCampaignDataLoaded and read by loadBundleItems to choose the screen name that gets
     * tracked.
     */
    private var campaignStatus: CampaignStatus? = null
    private var shopId: String? = null
    private var shopUrl: String? = null
    private var campaign: GMBridgeCampaign? = null
    private var campaignId: String? = null
    /**
     * Set to true by the cart success observer and to false by the cart error observer; while it
     * is true, onStop does not persist the selection.
     */
    private var cartSubmitted = false
    /**
     * First is the original price and second the discounted price, both from
     * campaign.calculatePrices; it stays null until updateBundleState has run and is sent as-is
     * with addBundleToCart.
     */
    private var priceRange: Pair<Double, Double>? = null
    /**
     * Filled only while empty, so it holds just the first non-empty response's documents, which
     * are used once for screen tracking.
     */
    private val searchItems = mutableListOf<TWSearchDocs>()
    /**
     * The selection that every quantity change edits; it is passed to the variant dialog and to
     * addBundleToCart, and it is replaced as a whole when restored from saved state or from the
     * user session.
     */
    private var cartSelection = CartSelection()

    /**
     * [BundleCampaignViewModel]
     */
    private val viewModel: BundleCampaignViewModel by viewModels()

    /**
     * [ShopCampaignViewModel]
     */
    private val shopCampaignViewModel: ShopCampaignViewModel by activityViewModels()

    /**
     * Inflates layout and returns the created view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The last argument is false because the fragment manager attaches the returned root view
        // itself.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bundle_campaign,
            container,
            false
        )
        return dataBinding.root
    }

    /**
     * Called when the fragment is created.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // A missing entry falls back to an empty selection, so cartSelection is never null.
            cartSelection = savedInstanceState.getParcelable("CART_SELECTION") ?: CartSelection()
            campaign = savedInstanceState.getParcelable("CAMPAIGN")
            shopId = savedInstanceState.getString("SHOP_ID", null)
            shopUrl = savedInstanceState.getString("SHOP_URL", null)

            // The campaign id is not saved separately; it is derived again from the restored
            // campaign.
            campaignId = campaign?.campaignId
        }

        // Get shop and campaign data from activity ViewModel
        shopCampaignViewModel.campaignData.value?.let {
            // This runs after the saved-state restore above, so when the activity ViewModel
            // already holds data, its campaign, shop id and URL overwrite the restored ones.
            campaign = it.campaign
            shopId = it.shopId
            shopUrl = it.shopUrl
            campaignId = campaign?.campaignId
        }
    }

    /**
     * Initializes view and makes sure campaign is still valid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: onCampaignDataLoaded registers observers and triggers updateBundleState,
        // and both use the button and adapter that initializeView assigns.
        initializeView()
        ErrorHandler.withIds(campaign, shopId) { campaign, shopId ->
            onCampaignDataLoaded(campaign, shopId)
        }
    }

    /**
     * Called when permanent state of the fragment needs to be saved.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // These keys must match the ones read in onCreate.
        savedInstanceState.putParcelable("CART_SELECTION", cartSelection)
        savedInstanceState.putParcelable("CAMPAIGN", campaign)
        savedInstanceState.putString("SHOP_ID", shopId)
        savedInstanceState.putString("SHOP_URL", shopUrl)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * On stop, persists the user selection.
     */
    override fun onStop() {
        super.onStop()
        if (!cartSubmitted) {
            val map = HashMap<String?, CartSelection>()
            // The key may be null when no campaignId is known; the new single-entry map replaces
            // whatever map the session held, so only this campaign's selection is kept.
            map[campaignId] = cartSelection
            App.get().userSession.bundleCampaignCartSelection = map
        }
    }

    /**
     * Called when a bundle item asks for a variant choice; the dialog gets the current selection.
     */
    override fun onVariantRequested(shopItem: GMShopItem) {
        showVariantDialog(shopItem)
    }

    /**
     * Updates the variant and quantity for an item.
     */
    @Suppress("NestedBlockDepth")
    private fun applyVariantSelection(
        itemDetails: GMShopItem,
        variantSelectionBundleModel: VariantSelectionMap
    ) {
        // An empty map leaves the selection untouched and skips the state refresh.
        if (variantSelectionBundleModel.size > 0) {
            // An explicit iterator is used so that entries can be removed during the loop without
            // a concurrent-modification failure.
            val iterator = variantSelectionBundleModel.entries.iterator()
            while (iterator.hasNext()) {
                val (variant, quantitySelected) = iterator.next()
                if (quantitySelected > 0) {
                    // A positive quantity is written as the variant's quantity, whatever was
                    // stored before.
                    cartSelection.setQuantity(itemDetails, variant, quantitySelected)
                } else {
                    // Zero-quantity entries are dropped from the map given to this method, not
                    // only from the cart selection. A stored quantity above the selected one is
                    // then passed to addQuantity as the negated difference.
                    iterator.remove()
                    val item = cartSelection.findCartItem(
                        itemDetails.itemId,
                        variant.itemVariantId
                    )
                    // When no stored cart item exists for this variant, the entry is skipped.
                    val quantity = item?.quantities ?: continue
                    // For example, a stored quantity of 3 with 0 selected gives a diff of 3, so
                    // addQuantity receives -3.
                    var diff = quantity.toInt()
                    diff -= quantitySelected
                    if (diff > 0) {
                        cartSelection.addQuantity(itemDetails, variant, -diff)
                    }
                }
            }

            // Runs once, after all entries have been applied, rather than once per variant.
            updateBundleState()
        }
    }

    /**
     * Updates the Bundle status.
     */
    @Suppress("NestedBlockDepth")
    private fun updateBundleState() {
        // Without a campaign or its rule list the button and adapter are left as they are.
        val campaign = this.campaign ?: return
        val campaignRules = campaign.campaignRules ?: return

        if (campaignRules.isNotEmpty()) {
            // Only the first campaign rule is used; further rules are ignored.
            campaignRules.first().let { campaignRule ->
                val minimumQuantity = campaignRule.minimumPurchaseQuantity
                // Falls back to 999 when the campaign sets no maximum quantity
                val maximumQuantityByVariant =
                    if (campaign.parameters != null && campaign.parameters.maximumQuantity != 0)
                        campaign.parameters.maximumQuantity
                    else
                        999
                // For example, a campaign maximum of 2 with a rule maximumPurchaseQuantity of 3
                // allows 6 items; with no campaign maximum it allows 999 * 3 = 2997.
                val maximumQuantity = maximumQuantityByVariant * campaignRule.maximumPurchaseQuantity
                val currency: Currency = CurrencyConfig.currency
                val selectedProductList = cartSelection.selectedProductList

                // Prices are recalculated from the current selection on every call, and the result
                // is also what addBundleToCart later sends.
                priceRange = campaign.calculatePrices(selectedProductList)

                val originalPrice =
                    DisplayUtils.buildPriceString(
                        resources,
                        currency,
                        priceRange?.first.toString(),
                        1
                    )
                val discountPrice =
                    DisplayUtils.buildPriceString(
                        resources,
                        currency,
                        priceRange?.second.toString(),
                        1
                    )

                // The price texts and item count are set before the status is decided, so they
                // change even when the status does not.
                with(addBundleToCartButton) {
                    setBundleOriginalPrice(originalPrice.toString())
                    setBundleDiscountPrice(discountPrice)
                    setBundleItemCount(cartSelection.bundleItemCount)
                }
                // Gives the adapter the same list the prices were computed from.
                shopBundleCampaignAdapter.setSelectedProductList(selectedProductList)

                val bundleItemCount = cartSelection.bundleItemCount
                // Worked case with a minimum of 3 and a maximum of 9: 9 items gives OK at the
                // maximum, 7 gives LESS_FOR_NEXT with 2 missing, 6 gives OK, 2 gives LESS with 1
                // missing, 0 gives EMPTY, and 10 falls to the last branch.
                when {
                    bundleItemCount in minimumQuantity..maximumQuantity -> {
                        when {
                            // The maximum is checked before the remainder, so with a minimum of 4
                            // and a maximum of 10, exactly 10 items is OK rather than 2 short of
                            // the next multiple.
                            bundleItemCount == maximumQuantity -> {
                                addBundleToCartButton.bundleStatus = StickyAddBundleToCartButton.BundleStatus.OK
                                addBundleToCartButton.setMaximumCriteria(true)
                                shopBundleCampaignAdapter.setMaximumProductsCase(true)
                            }
                            // A count inside the range that is not a multiple of the minimum shows
                            // how many items complete the next multiple.
                            bundleItemCount % minimumQuantity > 0 -> {
                                shopBundleCampaignAdapter.setMaximumProductsCase(false)
                                val missingProducts =
                                    minimumQuantity - bundleItemCount % minimumQuantity
                                addBundleToCartButton.bundleStatus =
                                    StickyAddBundleToCartButton.BundleStatus.LESS_FOR_NEXT
                                addBundleToCartButton.setBundleCriteria(
                                    String.format(getString(R.string.missing_items), missingProducts)
                                )
                            }
                            else -> {
                                addBundleToCartButton.bundleStatus = StickyAddBundleToCartButton.BundleStatus.OK
                                addBundleToCartButton.setMaximumCriteria(false)
                                shopBundleCampaignAdapter.setMaximumProductsCase(false)
                            }
                        }
                    }
                    // The criteria text shows how many items are missing up to the minimum, for
                    // example 3 minus 1 selected gives 2.
                    bundleItemCount < minimumQuantity -> {
                        shopBundleCampaignAdapter.setMaximumProductsCase(false)
                        addBundleToCartButton.setMaximumCriteria(false)
                        addBundleToCartButton.bundleStatus = when (bundleItemCount) {
                            0 -> StickyAddBundleToCartButton.BundleStatus.EMPTY
                            else -> StickyAddBundleToCartButton.BundleStatus.LESS
                        }
                        addBundleToCartButton.setBundleCriteria(
                            String.format(
                                getString(R.string.missing_items),
                                minimumQuantity - cartSelection.bundleItemCount
                            )
                        )
                    }
                    else -> {
                        shopBundleCampaignAdapter.setMaximumProductsCase(false)
                        addBundleToCartButton.bundleStatus = StickyAddBundleToCartButton.BundleStatus.EMPTY
                    }
                }

                // Called after all setters so the button redraws once with the final state.
                addBundleToCartButton.updateView()
            }
        }
    }

    /**
     * Initiates views and call backs.
     */
    private fun initializeView() {

        recyclerView = dataBinding.recyclerView.apply {
            // Two columns; the span lookup and the spacing decoration below both rely on this
            // count of 2.
            layoutManager = GridLayoutManager(requireContext(), 2).also {
                // The header row spans the whole grid width
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Position 0 is the header adapter's first row, because the header adapter
                    // comes first in the ConcatAdapter.
                    override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
                }
            }
            this.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    this@BundleCampaignFragment.resources.getDimensionPixelSize(R.dimen.grid_margin)
                )
            )
            @Suppress("MissingSuperCall")
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Pull-to-refresh is enabled only while the first attached child's top edge is
                    // at or below the list top, so a top of -40 disables it; with no children the
                    // value counts as 0 and it stays enabled.
                    val topRowVerticalPosition = if (recyclerView.childCount == 0) {
                        0
                    } else {
                        recyclerView.getChildAt(0).top
                    }

                    (activity as? ShopCampaignActivity)?.swipeLayout?.isEnabled =
                        topRowVerticalPosition >= 0
                }
            })
        }

        addBundleToCartButton = dataBinding.addToCartButton.apply {
            this.setStickyAddBundleToCartButtonListener(object : StickyAddBundleToCartButton.OnStickyClickListener {
                override fun onClick(view: View) {
                    // The tap is tracked before the login check, so taps by logged-out users are
                    // counted too.
                    AnalyticsTracker.trackEvent("shop_flexible-bundle-campaign:add-to-cart.tap")

                    // A logged-out user sees error AA, and the view model is not called.
                    if (!DisplayUtils.isLoggedIn(this@BundleCampaignFragment.context)) {
                        CategoryErrorHolder.showCategoryError(
                            this@BundleCampaignFragment.context,
                            CategoryErrorHolder.CategoryError.AA
                        )
                        return
                    }
                    // Sends the current selection with the last computed priceRange.
                    viewModel.addBundleToCart(shopId, shopUrl, cartSelection, priceRange)
                }
            })
        }

        // Must exist before setupConcatAdapter, which puts it into the ConcatAdapter.
        shopBundleCampaignAdapter = ShopBundleCampaignAdapter(viewModel, this)

        ErrorHandler.withIds(campaign, shopId) { campaign, shopId ->
            setupConcatAdapter(campaign, shopId)
        }

        // Routes load-more requests from the grid to loadNextPage with the shop URL and campaign
        // id.
        shopBundleCampaignAdapter.setListener(object : ProductListingListener {
            override fun onLoadMore(lastVisibleItem: Int) {
                ErrorHandler.withIds(
                    shopUrl,
                    campaignId
                ) { url, campaignId ->
                    loadNextPage(url, campaignId)
                }
            }
        })

        shopBundleCampaignAdapter.setBundleCampaignListener(object : ShopBundleCampaignAdapter.BundleCampaignListener {
            override fun onQuantityIncrease(shopItem: GMShopItem?, quantity: Int) {
                updateCartSelection(shopItem, quantity)
            }
            override fun onQuantityDecrease(shopItem: GMShopItem?, quantity: Int) {
                updateCartSelection(shopItem, quantity)
            }

            // Row quantity changes always go to the first variant, and the quantity is written as
            // the new total; the return inside let leaves updateCartSelection when the item has
            // null or empty variants.
            private fun updateCartSelection(gmShopItem: GMShopItem?, quantity: Int) {
                gmShopItem?.let { item ->
                    if (item.variants.isNullOrEmpty()) return

                    val cartItem = cartSelection
                    val selectedVariant = item.variants[0]
                    cartItem.setQuantity(item, selectedVariant, quantity)
                    updateBundleState()
                }
            }
        })

        // Attached last, after every listener is in place.
        recyclerView.adapter = adapter
    }

    /**
     * Loads items for the next page.
     */
    private fun loadNextPage(shopUrl: String, campaignId: String) {
        (activity as? ShopCampaignActivity)?.let {
            // While the activity's refresh is running, no request is made and the page counter is
            // not advanced.
            if (it.swipeLayoutRefreshStatus) return
        }
        // The counter is advanced before the request, so the first load-more uses page 1 and sends
        // 9.
        page++
        viewModel.fetchItems(page * 9, shopId, shopUrl, campaignId)
    }

    /**
     * Creates ConcatAdapter with ShopCampaignHeaderAdapter for displaying shop and campaign headers.
     */
    private fun setupConcatAdapter(
        campaign: GMBridgeCampaign,
        shopId: String
    ) {
        val headerAdapter = ShopCampaignHeaderAdapter(
            campaign, shopId
        )
        // Header first, so the header takes position 0, which the span lookup widens to the full
        // row.
        adapter = ConcatAdapter(headerAdapter, shopBundleCampaignAdapter)
    }

    /**
     * Call back when campaign data is successfully loaded. Perform validation for campaign to ensure its still running.
     */
    private fun onCampaignDataLoaded(
        campaign: GMBridgeCampaign,
        shopId: String
    ) {
        // The status is kept for loadBundleItems, which tracks an error screen for statuses other
        // than the two valid ones.
        campaignStatus = CampaignValidator.validate(campaign, shopId)
        when (campaignStatus) {
            // A campaign with an end time and one without are handled the same way.
            CampaignStatus.VALID_HAVE_END_TIME -> {
                // Observers are registered before the first fetch, and only for a valid campaign.
                setObservers()
                val errorHandled = ErrorHandler.withIds(shopUrl, campaignId) { shopUrl, campaignId ->
                    fetchBundleItems(shopId, shopUrl, campaignId)
                }

                // A null result from withIds is shown to the user as error BB.
                if (errorHandled == null) {
                    CategoryErrorHolder.showCategoryError(context, CategoryErrorHolder.CategoryError.BB)
                }
            }
            CampaignStatus.VALID_NO_END_TIME -> {
                setObservers()
                val errorHandled = ErrorHandler.withIds(shopUrl, campaignId) { shopUrl, campaignId ->
                    fetchBundleItems(shopId, shopUrl, campaignId)
                }

                if (errorHandled == null) {
                    CategoryErrorHolder.showCategoryError(context, CategoryErrorHolder.CategoryError.BB)
                }
            }
            else -> {
                (activity as? ShopCampaignActivity)?.let {
                    // Any other status stops the latency tracker and the loading indicator; no
                    // items are fetched and no observers are registered.
                    it.latencyTracker?.finish()
                    it.setLoading(false)
                }
            }
        }
    }

    /**
     * Loads bundle items.
     */
    private fun fetchBundleItems(
        shopId: String,
        shopUrl: String,
        campaignId: String
    ) {
        // The first argument that loadNextPage passes as page * 9 is left out here.
        viewModel.fetchItems(shopId = shopId, shopUrl = shopUrl, campaignId = campaignId)
    }

    /**
     * Sets observers for the variant dialog result and the bundle item and cart responses.
     */
    @Suppress("DEPRECATION")
    private fun setObservers() {

        // The result key and the bundle keys below must match what the variant dialog returns; a
        // missing item falls back to an empty GMShopItem, and a missing map to an empty one, which
        // makes applyVariantSelection do nothing.
        parentFragmentManager.setFragmentResultListener(
            "bundleCampaignVariantFragmentResult",
            viewLifecycleOwner
        ) { _, bundle ->
            val item = bundle.getParcelable<Parcelable>("ItemDetails") as? GMShopItem ?: GMShopItem()
            val selection = bundle.getSerializable("VariantSelectionBundleModel") as? VariantSelectionMap
                ?: VariantSelectionMap()

            // The adapter is refreshed before the selection is applied; updateBundleState inside
            // applyVariantSelection then gives it the new selected list.
            shopBundleCampaignAdapter.notifyDataSetChanged()
            applyVariantSelection(item, selection)
        }

        viewModel.successBundleCampaignItemsResponse.observe(
            viewLifecycleOwner,
            Observer { pair ->
                (activity as? ShopCampaignActivity)?.latencyTracker?.finish()
                // The first element of the pair holds the search result and the second the
                // matching shop items.
                val searchResult: SearchResult? = pair?.first
                //Get response
                val response: SearchResponse? = searchResult?.response
                // Without a campaign, error DD is shown and the observer returns early, so nothing
                // below runs for this response, including setLoading(false).
                val campaignType: CampaignType = campaign?.campaignType ?: run {
                    CategoryErrorHolder.showCategoryError(requireContext(), CategoryErrorHolder.CategoryError.DD)
                    return@Observer
                }

                if (response?.docs != null) {
                    //Check for item list
                    val searchDocsList: List<TWSearchDocs> = response.docs
                    if (searchDocsList.isNotEmpty()) {
                        val campaignName = campaign?.name?.value

                        CampaignValidator.logItemsLoaded(campaignName, shopUrl, searchDocsList)

                        // Screen tracking happens only for the first non-empty batch of documents.
                        if (searchItems.isEmpty()) {
                            searchItems.addAll(searchDocsList)
                            loadBundleItems(shopUrl, shopId, searchItems)
                        }

                        // On page 0 the adapter is cleared, so a repeated first-page load replaces
                        // the rows instead of appending to them.
                        if (page == 0) {
                            shopBundleCampaignAdapter.clearData()
                        }

                        val bundleCampaignItems: List<GMShopItem>? = pair?.second

                        // The button is shown whenever documents arrive, even if the shop item
                        // list is empty.
                        addBundleToCartButton.visibility = View.VISIBLE
                        if (!bundleCampaignItems.isNullOrEmpty()) {
                            // With duplicate item ids, the last shop item wins; documents without
                            // a matching shop item get a null shop item.
                            val gmShopItems = bundleCampaignItems.associateBy { it.itemId }

                            val campaignListingItems = mutableListOf<CampaignListingItem>()
                            // One listing row is built per document, in document order.
                            for (itemDoc in searchDocsList) {
                                campaignListingItems.add(
                                    CampaignListingItem(
                                        campaignType,
                                        itemDoc,
                                        gmShopItems[itemDoc.itemId]
                                    )
                                )
                            }

                            shopBundleCampaignAdapter.addData(campaignListingItems)

                            //Get selection used by user
                            val savedCartSelection = App.get().userSession
                                .getBundleCampaignCartSelection(campaignId)
                            if (savedCartSelection != null) {
                                cartSelection = savedCartSelection
                                // Restored entries for sold-out variants are removed before the
                                // bundle state is recalculated.
                                restoreCartSelection(bundleCampaignItems)
                            }
                            updateBundleState()
                        }
                    }

                    //Handle pagination
                    val numFound = response.numFound ?: 0
                    // For example, 20 results give ceil(20 / 9) = 3 pages, so page 2 is the last;
                    // a missing count gives 0 pages, so the first page is already the last.
                    val totalPages = ceil(numFound.toDouble() / 9).toInt()
                    viewModel.setReachLastPage(page + 1 >= totalPages)
                }

                (activity as? ShopCampaignActivity)?.setLoading(false)
            }
        )

        // Auth errors go to login, an ItemsException cause shows no dialog, and the loading
        // indicator is stopped in every case.
        viewModel.errorBundleCampaignItemsResponse.observe(
            viewLifecycleOwner,
            Observer { error ->
                if (error.isAuthError()) {
                    (activity as? ShopCampaignActivity)?.navigateToLogin()
                } else if (error.cause !is BundleCampaignViewModel.ItemsException) {
                    error.showErrorDialog(context, (activity as? ShopCampaignActivity)?.supportFragmentManager)
                }
                (activity as? ShopCampaignActivity)?.setLoading(false)
            }
        )

        // The flag is set even for a null result, while the session selection is cleared only for
        // a non-null one.
        viewModel.successCartResponse.observe(
            viewLifecycleOwner,
            Observer { result ->
                // Keeps onStop from saving the selection again
                cartSubmitted = true
                result?.let {
                    (activity as? ShopCampaignActivity)?.let { GMUtilsK.openCartFromApp(it) }
                    // Clear the saved user selection
                    App.get().userSession.bundleCampaignCartSelection = null
                }
            }
        )

        viewModel.errorCartResponse.observe(
            viewLifecycleOwner,
            Observer { error ->
                // Lets onStop save the selection again
                cartSubmitted = false
                // Wraps the cart error's description in a new exception so that NetworkError can
                // classify it.
                val new = NetworkError.fromException(Exception(error.errorDescription))
                if (new.isAuthError()) {
                    (context as ShopCampaignActivity).navigateToLogin()
                } else {
                    // The error is reported to analytics only when a status code other than 0 is
                    // present; the general cart error message is shown in either case.
                    if (new.statusCode != 0) Analytics2.reportError(Analytics2.Event.MIA3333)
                    new.showErrorMessage(
                        context,
                        activity?.supportFragmentManager,
                        getString(
                            R.string.error_cart_general
                        ),
                        null
                    )
                }
            }
        )
    }

    /**
     * Isolated the work of restoring the previous selection.
     */
    private fun restoreCartSelection(shopItems: List<GMShopItem>) {
        // map copies the selected products into a new list, so the addQuantity calls below do not
        // change the list being walked.
        val iter = cartSelection.selectedProductList.map { it as CartItem }
        val it = iter.iterator()
        while (it.hasNext()) {
            val cartItem = it.next()
            for (shopItem in shopItems) {
                // Each saved cart item is compared with every loaded shop item by item id.
                if (cartItem.itemId == shopItem.itemId) {
                    // A saved variant that the loaded item no longer has is skipped.
                    shopItem.findVariant(cartItem.itemVariantId)?.let {
                        // Only sold-out variants are passed to addQuantity, using the negated
                        // quantity stored for that variant.
                        if (it.isSoldOut) {
                            // For example, 2 stored units of a sold-out variant pass -2 to
                            // addQuantity.
                            cartItem.quantities?.let { quantities ->
                                cartSelection.addQuantity(shopItem, it, -quantities.toInt())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks the screen state for the loaded bundle items.
     */
    private fun loadBundleItems(
        shopUrl: String?,
        shopId: String?,
        searchDocsList: List<TWSearchDocs>
    ) {
        ErrorHandler.withItems(
            shopUrl, shopId, AnalyticsEventBuilder.extractItemIds(searchDocsList)
        ) { shopUrl, shopId, itemIds ->
            val params = AnalyticsEventBuilder.buildShopCampaignParams(shopUrl, shopId, itemIds)
            // Any status other than the two valid ones is tracked as the error screen.
            if (campaignStatus != CampaignStatus.VALID_HAVE_END_TIME &&
                campaignStatus != CampaignStatus.VALID_NO_END_TIME
            ) {
                AnalyticsTracker.trackState(ScreenName.ShopCampaignError, params)
            } else {
                AnalyticsTracker.trackState(ScreenName.ShopFlexibleBundleCampaign, params)
            }
        }
    }

    /**
     * Shows the variant dialog when user taps on a bundle campaign item.
     */
    private fun showVariantDialog(shopItem: GMShopItem) {
        // If the activity is not a ShopCampaignActivity, the manager and transaction are null and
        // no dialog is shown.
        val activity = activity as? ShopCampaignActivity
        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
        val transaction: FragmentTransaction? = fragmentManager?.beginTransaction()
        // A fragment already shown under the same tag is removed in the same transaction, so only
        // one variant dialog with that tag exists.
        val prior: Fragment? = fragmentManager?.findFragmentByTag(ShopCampaignActivity.TAG)
        if (prior != null && transaction != null) {
            transaction.remove(prior)
        }

        // The dialog gets the current selection, campaign and shop data; its answer comes back
        // through the result listener registered in setObservers.
        val bundleCampaignVariantFragment =
            BundleCampaignVariantFragment.newInstance(
                /* shopItem = */ shopItem,
                /* shopCampaignBridgeDTO = */ campaign,
                /* cartSelection = */ cartSelection,
                /* shopUrl = */ shopUrl,
                /* shopId = */ shopId,
                /* variantsImpressionList = */ AnalyticsEventBuilder.getVariantIds(shopItem)
            )
        // show receives the transaction that also holds the removal of the earlier dialog, so the
        // removal and the new dialog are handled together.
        transaction?.let { bundleCampaignVariantFragment.show(it, ShopCampaignActivity.TAG) }
    }
}
