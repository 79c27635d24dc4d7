/*
 * Shows a two-column grid of product recommendations for an item and shop read from the fragment
 * arguments, with a full-width header on top and paging handled by a helper that joins the header,
 * item and footer adapters. onCreate reads the ids. onCreateView inflates the binding and creates
 * the latency tracker. onViewCreated wires swipe refresh, builds the adapters, registers observers
 * and then starts the first load through onRefresh. Results from the view model are converted to
 * SearchProduct, submitted to the helper and sent as a tracking event, while errors switch the
 * layout to its no-data state and show a generic error.
 */
package com.valvilio.shopping.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.valvilio.shopping.R
import com.valvilio.shopping.common.CollectionExt
import com.valvilio.shopping.common.GMErrorUtils
import com.valvilio.shopping.common.PagingConcatAdapterHelper
import com.valvilio.shopping.common.productlisting.SearchProduct
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.productlisting.toSearchProduct
import com.valvilio.shopping.common.tracking.FirebaseLatencyTracker
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.tracking.rat.RecommendationTrackEvent
import com.valvilio.shopping.common.tracking.rat.buildRecommendationParams
import com.valvilio.shopping.common.tracking.rat.toTrackingItems
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.FragmentRecycleLayoutBinding
import com.valvilio.shopping.search.GridSpacingItemDecoration
import com.valvilio.shopping.search.SearchInflateService
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

class RecommendationFragment : Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {
    /**
     * A custom factory is needed because the view model takes a constructor argument, and
     * viewModels scopes the instance to this fragment.
     */
    private val viewModel: RecommendationViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return RecommendationViewModel(
                        RecommendationService(SearchInflateService())
                ) as T
            }
        }
    }

    /**
     * Set only from the arguments in onCreate, so it stays null if there is no bundle or no
     * matching key, and onRefresh then loads nothing.
     */
    private var itemId: String? = null
    private var shopId: String? = null
    private var shopUrl: String? = null
    private lateinit var binding: FragmentRecycleLayoutBinding
    /**
     * Assigned in initializeView, so onRefresh and the observers must not run before onViewCreated
     * has called it.
     */
    private lateinit var pagingConcatAdapterHelper: PagingConcatAdapterHelper<SearchProduct>
    private var firebaseLatencyTracker : FirebaseLatencyTracker?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also { bundle ->
            itemId = bundle.getString("KEY_ITEM_ID")
            shopId = bundle.getString("KEY_SHOP_ID")
            shopUrl = bundle.getString("KEY_SHOP_URL")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycle_layout, container, false)
        binding.viewModel = viewModel
        // Starts in the data state so the list is visible before the first response arrives.
        binding.hasData = true
        firebaseLatencyTracker = FirebaseLatencyTracker("Recommendation Screen")
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        firebaseLatencyTracker?.cancelTrace()
    }

    override fun onRefresh() {
        // Reloads only when both the item id and the shop id are present
        CollectionExt.safeLet(itemId, shopId){
            itemId, shopId ->
            pagingConcatAdapterHelper.reset()
            viewModel.resetPage()
            viewModel.fetchRecommendations(itemId, shopId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Lets LiveData bound in the layout update along with this fragment.
            lifecycleOwner = this@RecommendationFragment
            swipeRefreshLayout.setOnRefreshListener(this@RecommendationFragment)
            swipeRefreshLayout.setScrollView(recyclerView)
        }

        // The order matters here: the adapter helper must exist before observers can submit items
        // and before refresh calls reset on it.
        initializeView()
        observeData()
        refresh()
    }

    private fun initializeView() {
        val productListingAdapter = ProductListingAdapter(viewModel, ProductListingAdapter.ScreenType.RECOMMENDATION)
        pagingConcatAdapterHelper = PagingConcatAdapterHelper<SearchProduct>(viewModel)
                .setHeaderAdapter(RecommendationHeaderAdapter())
                .setItemAdapter(productListingAdapter)
                .setFooterAdapter(null)
                .setLoadMoreEnabled(true)

        binding.recyclerView.run {
            adapter = pagingConcatAdapterHelper.buildAdapter()
            val gridLayoutManager = GridLayoutManager(this@RecommendationFragment.context, 2)
            // The header spans the full row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The header sits at adapter position 0 and fills both spans, so products at
                    // positions 1 and 2 share the next row, 3 and 4 the row after, and so on.
                    return if(position == 0) 2 else 1
                }
            }
            layoutManager = gridLayoutManager
            addItemDecoration(GridSpacingItemDecoration(2, this@RecommendationFragment.resources.getDimensionPixelSize(R.dimen.dimen_10dp)))
        }
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed and avoids
        // duplicate observers when the view is recreated.
        viewModel.recommendResult.observe(viewLifecycleOwner, { result ->
            handleRecommendations(result)
        })

        viewModel.error.observe(viewLifecycleOwner, { error ->
            handleError(error)
        })
    }

    private fun handleRecommendations(result: List<TWSearchDocs>?) {
        binding.swipeRefreshLayout.isRefreshing = false
        firebaseLatencyTracker?.stopTrace()
        // A null result only stops the spinner and the trace, with nothing submitted or tracked.
        if (result != null) {
            binding.hasData = true
            pagingConcatAdapterHelper.submitItems(result.map { it.toSearchProduct() }.toMutableList())
            RATService.trackEvent(RecommendationTrackEvent.Recommendation, buildRecommendationParams(shopUrl, shopId, result.toTrackingItems()))
        }
    }

    private fun handleError(error: Exception?) {
        binding.swipeRefreshLayout.isRefreshing = false
        // A null error only stops the spinner and leaves the data state unchanged.
        if (error != null) {
            binding.hasData = false
            GMErrorUtils.showGenericError(context, GMErrorUtils.GenericErrorType.DD)
        }
    }

    private fun refresh(){
        onRefresh()
    }

    companion object {
        /**
         * Loading needs KEY_ITEM_ID and KEY_SHOP_ID in the bundle, while KEY_SHOP_URL is used only
         * for tracking.
         */
        fun newInstance(bundle: Bundle): RecommendationFragment =
                RecommendationFragment().apply {
                    arguments = bundle
                }
    }
}
