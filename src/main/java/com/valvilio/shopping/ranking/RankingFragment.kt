/*
 * Shows a ranked product list for one period and category, paged through a view model whose
 * LiveData results feed a concat adapter. Fragment arguments set the starting period and category.
 * The period toggle, the category picker result and swipe refresh all go through resetAndLoad,
 * which clears paging state, relabels the category button, copies the selected category id and
 * requests the first page. Later pages come from the item adapter's load-more callback through
 * loadPage. A local broadcast receiver, registered only between onResume and onPause, relabels the
 * button when category data updates or shows an error when it is missing.
 */
package com.valvilio.shopping.ranking

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.valvilio.shopping.R
import com.valvilio.shopping.category.CategoryJobService
import com.valvilio.shopping.category.CategoryListActivity
import com.valvilio.shopping.category.CategoryLookup
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.CategoryErrorHolder
import com.valvilio.shopping.common.PagingConcatAdapterHelper
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.common.productlisting.CompositeItemListService
import com.valvilio.shopping.common.productlisting.ProductDocMapper
import com.valvilio.shopping.common.productlisting.ProductListItem
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.ui.widget.CustomToggleButton.PeriodToggleListener
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.FragmentRankingBinding
import com.valvilio.shopping.databinding.FragmentRecycleLayoutBinding
import com.valvilio.shopping.ranking.RankingRepository.Period
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import java.util.Locale
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.ScreenTracker
import events.AnalyticsEventBuilder
import events.RankingEvent

/**
 * Use the [RankingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RankingFragment : Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreateView, so every method that touches it needs the view to exist first.
     */
    private lateinit var binding: FragmentRankingBinding
    private lateinit var recycleLayoutBinding: FragmentRecycleLayoutBinding
    /**
     * Built in setupAdapters, which runs before setupRecyclerView reads its concatAdapter and
     * before resetAndLoad clears it.
     */
    private lateinit var pagingConcatAdapterHelper: PagingConcatAdapterHelper<ProductListItem>

    /**
     * Starts as DAILY and is replaced from the arguments or the toggle. It is passed to
     * loadRanking and picks which analytics event is logged.
     */
    private var period = Period.DAILY
    /**
     * Stays "0" until a selected category with a non-null id is copied in resetAndLoad; otherwise
     * the previous value is kept.
     */
    private var categoryId = "0"
    /**
     * Set back to true on every reset, so only the first batch delivered after a reset is logged
     * to analytics.
     */
    private var firstLoad = true
    private val viewModel: RankingViewModel
            by viewModels { viewModelFactory() }
    private var selectedCategory: RakutenCategory? = null
    private var screenTracker: ScreenTracker? = null

    /**
     * The factory ignores the requested class and always builds a RankingViewModel, so the
     * unchecked cast only holds for that type.
     */
    private fun viewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T =
            RankingViewModel(RankingRepository(CompositeItemListService())) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stopped in hideLoading when results or an empty state arrive, and cancelled in onPause.
        screenTracker = ScreenTracker("Product Ranking Screen")
        arguments?.let {
            val periodType = it.getString("ranking_period")
            // An absent or empty value keeps DAILY, and a value Period.find does not recognise
            // also falls back to DAILY.
            if (periodType?.isNotEmpty() == true) {
                period = Period.find(periodType) ?: Period.DAILY
            }
            selectedCategory = it.getParcelable("selected_category")
        }

        // When the lookup holds no categories, a job is queued with category_id 0; its outcome
        // comes back as a broadcast that categoryReceiver handles.
        if (!CategoryLookup.instance.hasCategories()) {
            context?.let {
                val intent = Intent(it, CategoryJobService::class.java).apply {
                    putExtra("category_id", 0)
                }
                CategoryJobService.enqueueWork(it, intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ranking, container, false
        )
        binding.rankingViewModel = viewModel
        binding.period = period
        recycleLayoutBinding = binding.recycleLayoutBinding
        // Lets LiveData expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must come first because observeViewModel calls resetAndLoad, which uses the
        // adapter helper that setupViews builds.
        setupViews()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume, so category broadcasts are only handled while the
        // fragment is resumed.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(categoryReceiver)
        }
        // Clears the spinner so it is not still showing when the screen comes back.
        recycleLayoutBinding.swipeRefreshLayout.isRefreshing = false
        screenTracker?.cancel()
    }

    override fun onRefresh() {
        // The spinner is set through the layout's message queue, while the reload starts at once.
        recycleLayoutBinding.swipeRefreshLayout.post { showRefreshing() }
        resetAndLoad()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                categoryReceiver,
                IntentFilter().apply {
                    addAction("category_updated")
                    addAction("category_not_found")
                }
            )
        }
        // Sends the same Adjust event on every resume.
        Adjust.trackEvent(AdjustEvent("6j71m8"))
    }

    private val categoryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Any other action is ignored.
            when (intent.action) {
                "category_updated" -> updateCategoryLabel()
                "category_not_found" -> {
                    CategoryErrorHolder.showError(requireContext())
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun setupViews() {
        recycleLayoutBinding.swipeRefreshLayout.apply {
            setOnRefreshListener(this@RankingFragment)
            setScrollView(recycleLayoutBinding.recyclerView)
        }
        // Each selection updates the period, logs its own tracking event and reloads from the
        // first page.
        binding.toggleButton.setListener(object : PeriodToggleListener {
            override fun onDailySelected() {
                period = Period.DAILY
                Analytics.setTrackEvent("ranking_time_day")
                triggerReset()
            }

            override fun onWeeklySelected() {
                period = Period.WEEKLY
                Analytics.setTrackEvent("ranking_time_week")
                triggerReset()
            }
        })
        binding.actionButton.setOnClickListener { onCategoryClick(it) }
        setupAdapters()
        setupRecyclerView()
    }

    private fun onCategoryClick(v: View?) {
        openCategoryPicker()
    }

    private fun observeViewModel() {
        // The load is requested before the observers are attached; LiveData hands its latest value
        // to each observer when it starts observing.
        resetAndLoad()
        viewModel.successResult.observe(
            viewLifecycleOwner,
            Observer(::onResultsLoaded)
        )

        viewModel.errorResult.observe(
            viewLifecycleOwner,
            Observer(::showError)
        )

        viewModel.showEmptyResultMessage.observe(
            viewLifecycleOwner,
            Observer(::onEmptyResultChanged)
        )
    }

    /**
     * A null list submits nothing, but the loading state is still cleared.
     */
    private fun onResultsLoaded(data: List<ProductListItem>?) {
        hideLoading()
        data?.let {
            pagingConcatAdapterHelper.submitItems(it)
        }
        // Only the first batch after a reset is logged. Items the mapper turns into null are
        // dropped, and the ids of the rest are joined into the itemid parameter of the daily or
        // weekly event.
        if (firstLoad) {
            val twSearchDocs = ArrayList<TWSearchDocs>()
            data!!.forEach { result ->
                ProductDocMapper.toSearchDocs(result)?.let { twSearchDoc ->
                    twSearchDocs.add(twSearchDoc)
                }
            }
            if (period == Period.DAILY) {
                AnalyticsTracker.logEvent(
                    RankingEvent.RankingDaily,
                    hashMapOf<String?, Any?>().apply {
                        this["itemid"] = AnalyticsEventBuilder.joinItemIds(twSearchDocs)
                    }
                )
            } else {
                AnalyticsTracker.logEvent(
                    RankingEvent.RankingWeekly,
                    hashMapOf<String?, Any?>().apply {
                        this["itemid"] = AnalyticsEventBuilder.joinItemIds(twSearchDocs)
                    }
                )
            }
            firstLoad = false
        }
    }

    private fun setupAdapters() {
        val productListingAdapter =
            ProductListingAdapter(viewModel, ProductListingAdapter.ScreenType.RANKING)
        productListingAdapter.setListener(object : ProductListingListener {
            // The action value is ignored; every load-more request asks for the next page with the
            // current period and category.
            override fun onLoadMore(action: Int) {
                loadPage()
            }
        })
        val rankingFooterAdapter = RankingFooterAdapter(viewModel)

        // The helper puts the product adapter and the ranking footer into one concat adapter,
        // without a header.
        pagingConcatAdapterHelper =
            PagingConcatAdapterHelper(viewModel)
                .withItemAdapter(productListingAdapter)
                .withFooterAdapter(rankingFooterAdapter)
                .withHeader(false)
    }

    fun openCategoryPicker() {
        val intent = Intent(context, CategoryListActivity::class.java)
        intent.putExtra("category_type", RakutenCategory.CategoryType.RANKING)
        // A category with id "0" counts as no selection, so the picker opens without a preselected
        // category.
        if (selectedCategory != null && selectedCategory?.categoryId != "0") {
            intent.putExtra("selected_category", selectedCategory)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // The request code 98 is matched again in onActivityResult.
        startActivityForResult(intent, 98)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results return early, and a null data intent is ignored as well.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            98 -> {
                data?.let {
                    // If the extra is missing, selectedCategory becomes null and resetAndLoad
                    // keeps the previous categoryId.
                    selectedCategory = it.getParcelableExtra("selected_category")
                    resetAndLoad()
                }
            }
            else -> return
        }
    }

    fun resetAndLoad() {
        // Clears the view model's last-page flag so paging can continue after a reset.
        viewModel.clearReachLastPage()
        pagingConcatAdapterHelper.clear()
        setCategoryAsLabel()
        selectedCategory?.categoryId?.let {
            categoryId = it
        }
        firstLoad = true
        loadPage()
    }

    fun hideLoading() {
        recycleLayoutBinding.swipeRefreshLayout.isRefreshing = false
        screenTracker?.stop()
    }

    fun loadPage() {
        viewModel.loadRanking(period, categoryId, true)
    }

    /**
     * The divider is only added when the drawable resolves and a context is attached.
     */
    fun setupRecyclerView() {
        recycleLayoutBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        recycleLayoutBinding.recyclerView.adapter = pagingConcatAdapterHelper.concatAdapter()
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.let {
            ContextCompat.getDrawable(it, R.drawable.divider)?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
                recycleLayoutBinding.recyclerView.addItemDecoration(dividerItemDecoration)
            }
        }
    }

    private fun setCategoryAsLabel() {
        // The default label is set first and is only replaced when a category is selected.
        binding.actionButton.text = getString(R.string.category)
        val selectedCategory = selectedCategory
        if (selectedCategory != null) {
            // When the name is empty, the last entry of the category path names the label. For a
            // path [A, B], B's name translated to the default locale is shown. The id and name are
            // also written back onto selectedCategory, so later calls take the else branch.
            if (selectedCategory.name?.isEmpty() == true) {
                val category =
                    CategoryLookup.instance.getCategoryPath(selectedCategory.categoryId ?: "0")
                        .lastOrNull()
                if (category != null) {
                    val name =
                        category.name?.getTranslatedValue(Locale.getDefault())
                    selectedCategory.categoryId = category.rakutenCategoryId.toString()
                    selectedCategory.name = name!!
                    binding.actionButton.text = name
                }
            } else {
                binding.actionButton.text = selectedCategory.name
            }
        }
    }

    /**
     * Called by the receiver when the category data is updated.
     */
    private fun updateCategoryLabel() {
        setCategoryAsLabel()
    }

    private fun showRefreshing() {
        recycleLayoutBinding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * A null error only stops the spinner.
     */
    private fun showError(error: NetworkError?) {
        recycleLayoutBinding.swipeRefreshLayout.isRefreshing = false
        activity?.let {
            error?.show(it, it.supportFragmentManager)
        }
    }

    private fun triggerReset() {
        resetAndLoad()
    }

    /**
     * The flag's value is not used; any change hides loading and stops the screen tracker.
     */
    private fun onEmptyResultChanged(showEmptyResult: Boolean) {
        hideLoading()
    }

    companion object {

        /**
         * The fragment's simple class name.
         */
        val TAG: String = RankingFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(args: Bundle): RankingFragment {
            return RankingFragment().apply {
                arguments = args
            }
        }
    }
}
