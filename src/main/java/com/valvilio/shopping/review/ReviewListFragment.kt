/*
 * Shows a paged list of shop or product reviews with a header, pull-to-refresh, a loading footer
 * and error dialogs. onCreate reads ids and the review type from the arguments bundle, and those
 * values feed both the view model factory and the screen tracker. onViewCreated builds the
 * adapters, observes the view model's success and error LiveData, then calls onRefresh to load the
 * first page. Each success appends reviews to the paging helper. A refresh resets the helper and
 * the last-page flag before loading again.
 */
package com.valvilio.shopping.review

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvilio.rakutenapi.model.review.Review
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType
import com.valvilio.shopping.R
import com.valvilio.shopping.common.PagingConcatAdapterHelper
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.FragmentReviewListBinding
import hc.ViewVisibilityChecker
import sa.Analytics
import sa.AnalyticsTracker
import sa.ScreenTracker
import va.AnalyticsEventBuilder

class ReviewListFragment : Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {

    lateinit var tracker: ScreenTracker
    private lateinit var binding: FragmentReviewListBinding
    private lateinit var pagingConcatAdapterHelper: PagingConcatAdapterHelper<Review>
    private var shopId: String? = null
    /**
     * Stays "" only when there is no arguments bundle; otherwise onCreate overwrites it, possibly
     * with null.
     */
    private var shopUrl: String? = ""
    private var merchantId: String? = null
    private var itemId: String? = null
    private var baseSku: String? = null
    private var reviewType: ReviewType? = null

    /**
     * The factory runs lazily on the first access to viewModel, in setupRecyclerView after
     * onCreate, so the params carry the bundle values. An instance kept across configuration
     * changes is reused without calling the factory again.
     */
    private val viewModelDelegate by viewModels<ReviewListViewModel> {
        createViewModelFactory()
    }

    private val viewModel: ReviewListViewModel
        get() = viewModelDelegate

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // Ignores aClass and always builds a ReviewListViewModel, so the cast only holds
                // when this factory is asked for that class.
                return ReviewListViewModel(
                    ReviewListParams(merchantId, shopId, itemId, reviewType),
                    ReviewListService(),
                ) as T
            }
        }
    }

    private fun setupRecyclerView() {
        val reviewListAdapter = ReviewListAdapter(viewModel)

        reviewListAdapter.listener =
            object : ProductListingListener {
                override fun onLoadMore(position: Int) {
                    // Only load the next page when no refresh is in progress
                    if (!binding.loadingIndicatorLayout.isRefreshing()) {
                        viewModel.loadReviews()
                    }
                }
            }
        val headerAdapter = ReviewHeaderAdapter(viewModel)
        // Header rows come first, then reviews, then a loading footer; the helper shares the view
        // model for its paging state.
        pagingConcatAdapterHelper =
            PagingConcatAdapterHelper<Review>(viewModel)
                .setHeaderAdapter(headerAdapter)
                .setListAdapter(reviewListAdapter)
                .setLoadingFooterEnabled(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = pagingConcatAdapterHelper.buildConcatAdapter()
        binding.loadingIndicatorLayout.setScrollView(binding.recyclerView)
        binding.loadingIndicatorLayout.setOnRefreshListener(this)

        binding.title.text = if (ReviewTypeHelper.isShopReview(reviewType)) {
            getString(R.string.shop_review)
        } else {
            getString(R.string.product_review)
        }
    }

    private fun observeResults() {
        with(viewModel) {
            reviewResultSuccess.observe(viewLifecycleOwner) { response ->
                handleReviewResult(response)
            }
            reviewResultError.observe(viewLifecycleOwner) { error ->
                handleError(error)
            }
        }
    }

    private fun handleError(error: NetworkError?) {
        // Posted so it queues behind any setRefreshing(true) posted by onRefresh, letting the
        // spinner stop after it started rather than before.
        binding.loadingIndicatorLayout.post { binding.loadingIndicatorLayout.setRefreshing(false) }
        // A dialog appears only for an error not already handled and only when the fragment can
        // show one; the spinner stops either way.
        if (error != null && !error.isHandled()) {
            if (ViewVisibilityChecker.canShowDialog(this)) {
                error.createDialog(activity).show()
            }
        }
    }

    private fun handleReviewResult(response: ReviewList?) {
        binding.loadingIndicatorLayout.post { binding.loadingIndicatorLayout.setRefreshing(false) }
        // A null response stops the spinner but skips tracking and list updates.
        if (response == null) return
        tracker.onLoadFinished()
        val reviewList = response.reviews
        if (reviewList != null) {
            pagingConcatAdapterHelper.addItems(reviewList)
            // The count arrives as a string, e.g. "12" gives 12 and hasData true, while null or
            // "abc" gives 0 and the empty state. hasData changes only when the reviews list is
            // non-null.
            val totalCount = response.reviewCount?.toIntOrNull() ?: 0
            binding.setHasData(totalCount > 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shopId = it.getString("shop_id")
            merchantId = it.getString("merchant_id")
            itemId = it.getString("item_id")
            baseSku = it.getString("base_sku")
            shopUrl = it.getString("shop_url")
            // The safe cast leaves reviewType null if the key is missing or holds another type,
            // which also skips the analytics in onResume.
            reviewType = it.getSerializable("review_type") as? ReviewType
        }
        // Must be set here, before onPause or a loaded result can use the lateinit tracker.
        tracker = if (ReviewTypeHelper.isShopReview(reviewType)) {
            ScreenTracker("Shop Review Screen")
        } else {
            ScreenTracker("Product Review Screen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_list, container, false)
        // Starts true so the empty state is not shown before the first response arrives.
        binding.setHasData(true)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        tracker.onScreenPaused()
    }

    override fun onRefresh() {
        binding.loadingIndicatorLayout.post { binding.loadingIndicatorLayout.setRefreshing(true) }
        // Resetting the helper and the last-page flag before loading makes the fresh results
        // replace the old list instead of being appended to it.
        pagingConcatAdapterHelper.reset()
        viewModel.clearReachLastPage()
        viewModel.loadReviews()
    }

    override fun onResume() {
        super.onResume()
        // Runs only for a non-null type, with this bound to the ReviewType.
        reviewType?.run {
            val shopProductArgs =
                AnalyticsEventBuilder.createShopProductArgs(
                    shopUrl,
                    shopId,
                    AnalyticsEventBuilder.createProductKey(shopId, itemId, baseSku),
                )
            AnalyticsTracker.trackReviewScreen(
                this,
                shopProductArgs,
            )

            Analytics.trackPageView(
                activity as Activity,
                (if (this == ReviewType.ITEM) "item_review" else "shop_review"),
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Set directly, not posted, so the spinner is cleared before the fragment stops.
        binding.loadingIndicatorLayout.setRefreshing(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeResults()
        // The initial load must follow setupRecyclerView, because onRefresh uses the lateinit
        // pagingConcatAdapterHelper.
        onRefresh()
    }

    companion object {
        /**
         * The bundle should carry the keys read in onCreate; a missing key leaves that field null.
         */
        fun newInstance(bundle: Bundle): ReviewListFragment {
            return ReviewListFragment().apply {
                arguments = bundle
            }
        }
    }
}
