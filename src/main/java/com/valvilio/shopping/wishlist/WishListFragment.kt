/*
 * Shows the wish list in a refreshable, paged list and lets the user delete entries or add them to
 * the cart. The view model is built by a local factory around a WishListService and owns fetching
 * and paging. The fragment calls fetchWishList, reset, deleteWishList and addWishListToCart, then
 * reacts to three LiveData streams. onViewCreated must create the listener before
 * setupRecyclerView hands it to the adapter, and the adapter must exist before data reaches
 * onWishListDataChanged. A latency tracker is created in onCreate, completed when data arrives and
 * stopped on pause.
 */
package com.valvilio.shopping.wishlist

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.mall.MallConfigManager
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity
import com.valvilio.shopping.common.network.GMServerError
import com.valvilio.shopping.common.productlisting.CompositeProduct
import com.valvilio.shopping.common.productlisting.Product
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.tracking.FirebaseLatencyTracker
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.FragmentRecycleLayoutBinding
import com.valvilio.shopping.memberservice.AuthenticationServiceLocator
import com.valvilio.shopping.search.SearchInflateService
import jp.co.valvilio.api.globalmall.model.wishlist.WishListItem

/**
 * Represents the wish list screen
 */
class WishListFragment : Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentRecycleLayoutBinding
    private lateinit var adapter: ProductListingAdapter<CompositeProduct>
    private lateinit var listener: ProductListingListener
    private val searchInflateService: SearchInflateService = SearchInflateService()
    private lateinit var tracker: FirebaseLatencyTracker

    /**
     * A custom factory lets the view model receive a WishListService; the unchecked cast holds
     * because only WishListViewModel is requested through it.
     */
    private val viewModel by viewModels<WishListViewModel>{
        object: ViewModelProvider.Factory{
            override
            fun <T: ViewModel?> create(aClass: Class<T>): T
                = WishListViewModel(WishListService()) as T
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tracker = FirebaseLatencyTracker("Wish List Screen")
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recycle_layout, container, false
        )
        // Data is assumed until the first result arrives; onWishListDataChanged then sets this
        // from whether the list is empty.
        binding.hasData = true

        // The binding gets the view lifecycle only when the host context is a LifecycleOwner.
        if (context is LifecycleOwner) {
            binding.lifecycleOwner = viewLifecycleOwner
        }

        binding.viewModel = viewModel
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        this.tracker.stop()
    }

    /**
     * The spinner is set through post so it runs on the view's queue, while the list is cleared
     * and refetched at once.
     */
    override fun onRefresh() {
        binding.refreshLayout.post { startRefreshing() }
        reloadList()
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users are sent to login and no page view is tracked; the cast assumes the
        // host is a BaseSplitActionBarActivity.
        if (!AuthenticationServiceLocator.getAuthService().isLoggedIn) {
            (activity as BaseSplitActionBarActivity).requireLogin()
        } else {
            RATService.trackPage(
                RATService.PageGroup.WISH_LIST,"wish-list"
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // make sure refresh icon disappears
        binding.refreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = object : ProductListingListener {
            override fun onLoadMore(position: Int) {
                // Paging requests are ignored while the refresh layout reports that it is loading.
                if (!binding.refreshLayout.isLoading()) {
                    viewModel.fetchWishList(searchInflateService)
                }
            }
            override fun onAddToCart(product: Product) {
                RATService.trackTap("wish-list:add-to-cart.tap")
                // Non-composite products are tracked as a tap but never added.
                if (product is CompositeProduct) {
                    addToCart(product)
                }
            }
            override fun onDelete(product: Product) {
                // No dialog appears when the fragment is detached; deletion runs only on confirm,
                // and only for CompositeProduct entries.
                activity?.let{
                    val builder = AlertDialog.Builder(it)
                        .setTitle(getString(R.string.wish_list_delete_alert))
                        .setPositiveButton(R.string.confirm) { _, _ ->
                            if (product is CompositeProduct) {
                                viewModel.deleteWishList(product)
                            }
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .create()

                    // Buttons are available only once the dialog is shown, so their colors are set
                    // after show().
                    builder.show()
                    val positiveButton = builder.getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveButton.setTextColor(ContextCompat.getColor(it, R.color.primary))

                    val negativeButton = builder.getButton(AlertDialog.BUTTON_NEGATIVE)
                    negativeButton.setTextColor(ContextCompat.getColor(it, R.color.gray_darker))
                }
            }
        }
        // setupRecyclerView needs the listener just built, and the observers need the adapter it
        // creates before any data is delivered.
        setupRecyclerView()
        observeViewModel()
        viewModel.fetchWishList(searchInflateService)
    }

    /**
     * Shown rows and the view model's state are cleared first, so the following fetch does not add
     * to stale rows.
     */
    fun reloadList() {
        adapter.clear()
        viewModel.reset()
        viewModel.fetchWishList(searchInflateService)
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setScrollView(binding.recyclerView)
        binding.recyclerView.layoutManager = layoutManager
        adapter = ProductListingAdapter(viewModel, ProductListingAdapter.ScreenType.WISH_LIST)
        adapter.setListener(listener)
        // Stable ids require each item to keep the same id across setData calls.
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
        binding.emptyMessage.setText(R.string.wish_list_empty_text)

    }

    fun observeViewModel() {
        viewModel.wishListData.observe(viewLifecycleOwner) {
            onWishListDataChanged(it)
        }

        viewModel.serverError.observe(viewLifecycleOwner) {
            onServerError(it)
        }
        viewModel.addedToCart.observe(
            viewLifecycleOwner,
            Observer { onAddedToCart(it) }
        )
    }

    /**
     * Every emission stops the spinner and completes the tracker, even a null one; only a non-null
     * list replaces the rows and updates hasData, so an empty list sets it false.
     */
    private fun onWishListDataChanged(data: List<CompositeProduct>?) {
        binding.refreshLayout.isRefreshing = false
        tracker.complete()
        data?.let {
            adapter.setData(it)
            binding.hasData = it.isNotEmpty()
        }
    }

    /**
     * Auth errors send the user to login and other errors show their own dialog; the spinner stops
     * in every case, including a null error.
     */
    private fun onServerError(error: GMServerError?) {
        error?.let{
            if (it.isAuthError()) {
                (activity as BaseSplitActionBarActivity).requireLogin()
            } else {
                it.showDialog(activity, fragmentManager)
            }
        }
        binding.refreshLayout.isRefreshing = false
    }

    private fun onAddedToCart(added: Boolean?) {
        // Null or false shows nothing; true shows a short, vertically centered toast with the cart
        // layout.
        if (added == true) {
            val toast = Toast(activity)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layoutInflater.inflate(R.layout.view_cart_snackbar, null)
            toast.show()
        }
    }

    private fun startRefreshing() {
        binding.refreshLayout.isRefreshing = true
    }

    fun addToCart(product: CompositeProduct) {
        val doc = product.searchDocs
        val item = product.compositeProduct as WishListItem
        // toInt truncates, so a price of 12.99 gives "12"; a null price gives the text "null".
        val price = item.price?.toInt().toString()
        val events = mutableListOf<Pair<String,String>>()
        events.add("id" to item.itemID)
        events.add("item_name" to (item.itemName ?: ""))
        events.add("item_brand" to (doc?.brand ?: ""))
        events.add("price" to price)
        events.add("variant" to (item.variantName ?: ""))
        // Both amounts get "00" appended, so "12" becomes "1200"; the points description is then
        // removed from the result and it is trimmed.
        val points = GMUtils.calculatePointReward(
            resources, MallConfigManager.getMallConfig(),
            "$price" + "00", "$price" + "00", doc)
            .toString()
            .replace(getString(R.string.points_desc), "").trim()
            .toString()
        events.add("grant_point" to points)
        // The template turns a null doc or campaign type into the text "null".
        events.add("campaign_name" to "${doc?.campaignType}")
        events.add("category" to (doc?.shopCategoryIds ?: ""))
        events.add("quantity" to "1")
        events.add("review" to "")
        events.add("shop_name" to (doc?.shopName ?: ""))
        events.add("shop_url" to (doc?.shopUrl ?: ""))
        // eventLabel yields a pair like the others; if keys repeat, toMap keeps the last value.
        events.add(GATrackingService.eventLabel("wishlist_add_to_cart"))
        GATrackingService.setTrackEvent("add_to_cart",events.toMap())

        // Without search docs the event is still tracked, but nothing is added to the cart.
        doc?.let {
            // Formatting with zero decimals rounds, unlike the truncated tracking price, so 12.99
            // becomes "13" here but "12" in the event.
            val cartItem = CartItem(
                it.merchantId,
                it.itemId,
                item.variantId,
                String.format("%.0f", item.price),
                item.currencyCode,
                1, null
            )
            viewModel.addWishListToCart(it.shopId, cartItem, item)
        }
    }
}
