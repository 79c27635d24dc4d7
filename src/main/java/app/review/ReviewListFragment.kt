/*
 * Shows a paged list of shop or product reviews with pull-to-refresh. The arguments read in
 * onCreate feed both the lazily built view model and the analytics labels. onViewCreated joins a
 * header adapter and a data adapter into one concat adapter, observes reviews and errors, and
 * starts the first load through onRefresh. The swipe layout's refreshing flag is shared state:
 * onRefresh turns it on, the error handler and onPause turn it off, and load-more requests are
 * skipped while it is on.
 */
package app.review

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
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import app.databinding.SwipeListBinding
import app.tracking.ScreenTrace
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker.PageName
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils.buildParams
import calnefen.SearchParamUtils.toSingleList
import com.valvilio.shopping.common.PagingConcatAdapterHelper

class ReviewListFragment : Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {

    /**
     * The factory reads the argument fields when the view model is first created. That first
     * access is in onViewCreated, after onCreate has filled them, so an earlier access would pass
     * nulls.
     */
    val viewModel by viewModels<ReviewListViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ReviewListViewModel(
                    ReviewListParams(merchantId, shopId, itemId, reviewType),
                    ReviewRepository()
                ) as T
            }
        }
    }

    private var shopId: String? = null
    private var merchantId: String? = null
    private var itemId: String? = null
    private var baseSku: String? = null
    private var reviewType: com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType? = null
    private var shopUrl: String? = ""
    lateinit var binding: SwipeListBinding
    lateinit var pagingConcatAdapterHelper: PagingConcatAdapterHelper<com.valvilio.rakutenapi.model.review.Review>
    lateinit var tracker: ScreenTrace

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shopId = it.getString("shop_id")
            merchantId = it.getString("merchant_id")
            itemId = it.getString("item_id")
            baseSku = it.getString("base_sku")
            shopUrl = it.getString("shop_url")
            reviewType = it.getSerializable("review_type") as? com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType
        }

        // Any type other than SHOP, including null, gets the product screen trace.
        tracker = when (reviewType) {
            com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType.SHOP -> ScreenTrace("Shop Review Screen")
            else -> ScreenTrace("Product Review Screen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_list, container, false)
        binding.setRefreshing(true)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        tracker.discardTrace()
    }

    override fun onStop() {
        super.onStop()
        // Page tracking runs only when a review type was passed; ITEM maps to the product labels
        // and every other type to the shop labels.
        reviewType?.let {
            val pageLabel = when (reviewType) {
                com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType.ITEM -> "product_review"
                else -> "shop_review"
            }

            val receiverValue = when (reviewType) {
                com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType.ITEM -> "item_review"
                else -> "shop_review"
            }
            AnalyticsTracker.trackPage(
                PageName.REVIEW,
                pageLabel,
                buildParams(
                    shopUrl,
                    shopId,
                    toSingleList(shopId, itemId, baseSku)
                )
            )

            AnalyticsTracker2.logScreenView(
                activity as Activity,
                receiverValue
            )
        }

    }

    override fun onPause() {
        super.onPause()
        // Clears the spinner on pause; onRefresh turns it back on when the next refresh starts.
        binding.swipeLayout.setRefreshing(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dataAdapter = ReviewListDataAdapter(viewModel)
        // LoadMoreListener skips loading while the swipe layout is refreshing, so scrolling cannot
        // start a page load during a pull-to-refresh.
        dataAdapter.loadMoreListener = LoadMoreListener(this)
        val headerAdapter = ReviewListHeaderAdapter(viewModel)
        pagingConcatAdapterHelper = PagingConcatAdapterHelper<com.valvilio.rakutenapi.model.review.Review>(viewModel)
            .withHeaderAdapter(headerAdapter)
            .withDataAdapter(dataAdapter)
            // The header shows once the first page arrives.
            .withShowHeader(true)

        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = pagingConcatAdapterHelper.buildConcatAdapter()
        binding.swipeLayout.setScrollView(binding.listView)
        binding.swipeLayout.setOnRefreshListener(this)

        binding.emptyView.text = when (reviewType) {
            com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType.SHOP -> getString(R.string.no_shop_review)
            else -> getString(R.string.no_review)
        }

        viewModel.reviews.observe(viewLifecycleOwner, ReviewListCallback2(this, 0))

        viewModel.errors.observe(viewLifecycleOwner, ReviewErrorHandler(this))
        // The first page loads through the same path as a manual pull-to-refresh.
        onRefresh()
    }

    override fun onRefresh() {
        // Turning the spinner on is posted to the view's queue rather than done directly; the
        // error handler likewise posts the turn-off.
        binding.swipeLayout.post(
            DelayedTaskRunnable(
                this,
                0
            )
        )

        pagingConcatAdapterHelper.showEmptyState()
        // Resets paging to page 1; the response says whether more pages follow.
        viewModel.reachLastPage = false
        // Both paging fields are set before loadReviews is called, so the load sees the reset
        // page.
        viewModel.currentPage = 1
        viewModel.loadReviews()
    }
}
