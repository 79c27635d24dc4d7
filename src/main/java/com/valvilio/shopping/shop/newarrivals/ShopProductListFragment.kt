/*
 * Shows a shop's new-arrival or featured products in a two-column grid with swipe-to-refresh,
 * chosen by the "type" argument. newInstance attaches the argument bundle, and onCreate reads the
 * type and shop identifiers. onCreateView binds the layout to a ShopProductListViewModel built by
 * a local factory, and onViewCreated sets up the list and observers, then runs the first refresh.
 * A refresh clears the adapter and the view model's last-page flag, then asks the view model for
 * the matching list; results are appended to the adapter, and errors switch the layout to its
 * no-data state. Screen analytics are sent on resume, and a page view with the loaded products is
 * sent on pause.
 */
package com.valvilio.shopping.shop.newarrivals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.valvilio.shopping.R
import com.valvilio.shopping.common.CategoryErrorHolder
import com.valvilio.shopping.common.ErrorHandler
import com.valvilio.shopping.common.productlisting.CompositeItemListService
import com.valvilio.shopping.common.productlisting.ProductListItem
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.FragmentRecycleLayoutBinding
import com.valvilio.shopping.search.GridSpacingItemDecoration
import com.valvilio.shopping.search.result.SearchResultService
import eb.TileSection
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import sa.Analytics
import sa.AnalyticsTracker
import sa.ScreenTracker
import va.AnalyticsEventBuilder
import va.ScreenName

@StabilityInferred(parameters = 0)
class ShopProductListFragment : Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentRecycleLayoutBinding
    /**
     * Null until setupRecyclerView runs in onViewCreated, so the safe calls on it do nothing
     * before then.
     */
    private var adapter: ProductListingAdapter<ProductListItem>? = null
    private var loadingTracker: ScreenTracker? = null
    private var shopUrl: String? = null
    private var shopId: String? = null
    private var merchantId: String? = null
    private var sectionType: TileSection.Type? = null

    fun isNewArrivalsFragment(type: TileSection.Type?): Boolean {
        // Identity comparison on an enum constant; null or any other type counts as featured.
        return type === TileSection.Type.NEW_ARRIVALS
    }

    /**
     * Created on first access. The factory ignores the requested class and always builds a
     * ShopProductListViewModel, and ViewModelProvider returns the instance already stored for this
     * fragment if there is one.
     */
    private val viewModel: ShopProductListViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return ShopProductListViewModel(
                    ShopProductService(
                        SearchResultService(),
                        CompositeItemListService()
                    )
                ) as T
            }
        }).get(ShopProductListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast throws if arguments exist without a "type" entry.
            sectionType = it.getSerializable("type") as TileSection.Type
            shopUrl = it.getString("shop_url")
            shopId = it.getString("shop_id")
            merchantId = it.getString("merchant_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recycle_layout, container, false
        )
        binding.viewModel = viewModel
        binding.hasData = true
        // Started when the view is created, finished by the first results and cancelled on pause.
        loadingTracker =
            if (isNewArrivalsFragment(sectionType))
                ScreenTracker("Shop New Arrival Products Screen")
            else
                ScreenTracker("Shop Featured Products Screen")

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        loadingTracker?.cancel()
        // Products still held by the view model become tracking items; with none, the page view
        // carries an empty list.
        val productList = viewModel.result
            .value?.let { AnalyticsEventBuilder.toTrackingItems(it) }
        AnalyticsTracker.trackPageView(
            if (isNewArrivalsFragment(sectionType))
                ScreenName.ShopNewArrivalProducts
            else
                ScreenName.ShopFeaturedProducts, AnalyticsEventBuilder.buildShopEvent(
                shopUrl, shopId,
                productList ?: emptyList()
            )
        )
    }

    override fun onRefresh() {
        // Hands both ids to ErrorHandler.withNonNull, whose lambda receives them as non-null
        // Strings for onRefreshRequested.
        ErrorHandler.withNonNull(shopId, merchantId) { shopId, merchantId ->
            onRefreshRequested(shopId, merchantId)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isNewArrivalsFragment(sectionType)) {
            Analytics.trackScreen(
                requireActivity(), "shop_new_arrivals_list"
            )
        } else {
            Analytics.trackScreen(
                requireActivity(), "shop_featured_list"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the binding follow this fragment's lifecycle for its bound values.
        binding.lifecycleOwner = this
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.scrollView = binding.recyclerView
        setupRecyclerView()
        observeViewModel()
        // The first load runs after the observers are attached, so its results reach onResults.
        onRefresh()
    }

    private fun setupRecyclerView() {

        adapter = ProductListingAdapter(
            viewModel, if (isNewArrivalsFragment(sectionType))
                ProductListingAdapter.ScreenType.NEW_ARRIVALS
            else
                ProductListingAdapter.ScreenType.FEATURED
        )
        val rvTransactions = binding.recyclerView
        rvTransactions.adapter = adapter

        // Configures the number of columns to be used by default.
        val gridLayoutManager = GridLayoutManager(context, 2)
        rvTransactions.layoutManager = gridLayoutManager
        rvTransactions.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimensionPixelSize(R.dimen.feature_product_item_spacing)
            )
        )
    }

    private fun observeViewModel() {
        // A page already held by the view model belongs to the previous view and is skipped once.
        var stale = viewModel.result.value
        viewModel.result.observe(viewLifecycleOwner) {
            // For example, after the view is recreated, the observer first receives the list
            // already held, which is the same reference as stale, so it is not appended to the new
            // adapter again. stale is cleared after the first call either way, so later emissions
            // pass through.
            val isStale = stale != null && it === stale
            stale = null
            if (!isStale) onResults(it)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            onError(it)
        }
    }

    private fun onError(e: Exception?) {
        // The spinner stops even when e is null; only a non-null error hides the data and shows
        // the category error.
        binding.swipeRefreshLayout.isRefreshing = false
        if (e != null) {
            binding.hasData = false
            CategoryErrorHolder.showError(
                context,
                CategoryErrorHolder.CategoryError.DD
            )
        }
    }

    private fun onResults(results: List<TWSearchDocs>?) {
        // Hide refresh loading
        binding.swipeRefreshLayout.isRefreshing = false
        loadingTracker?.finish()

        if (results != null) {
            binding.hasData = true
            // Appends rather than replaces, so each result page follows earlier ones; this is why
            // a refresh clears the adapter first.
            adapter?.addData(results.map { ProductListItem(it, null) }.toMutableList())
        }
    }

    private fun onRefreshRequested(shopId: String, merchantId: String) {
        // Clearing both before the fetch makes a refresh restart from an empty list and from the
        // first page.
        adapter?.clearData()
        viewModel.clearReachLastPage()

        // New arrivals use fetchProductList, and every other type uses loadShopProducts.
        if (isNewArrivalsFragment(sectionType))
            viewModel.fetchProductList(shopId, merchantId)
        else
            viewModel.loadShopProducts(shopId, merchantId)
    }

    companion object {

        // New instance
        @JvmStatic
        fun newInstance(bundle: Bundle): ShopProductListFragment {
            // The bundle must hold "type", because onCreate casts it without a null check.
            val fragment = ShopProductListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
