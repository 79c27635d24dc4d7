/*
 * Shows a price comparison screen for one product: a Compose header, the product being compared, a
 * sort bar, and a two-column grid of comparable products. onCreate inflates the data-bound layout,
 * builds the grid adapter in initView, subscribes to the view model, and only then hands the view
 * model the ProductComparison settings from the intent. From then on the view model's LiveData
 * drives the screen. Product fills the middle and footer areas, comparisonSearchItem feeds the
 * adapter, and the loading and error values toggle the loading layout and hasData. Changing the
 * sort clears the grid and fetches again from the top.
 */
package com.valvilio.shopping.search.comparison

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseActivity
import com.valvilio.shopping.common.ClassSafeCastUtil
import com.valvilio.shopping.common.buildShopProductUrl
import com.valvilio.shopping.common.formatThousands
import com.valvilio.shopping.common.productlisting.Product
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.productlisting.SearchProduct
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.ui.widget.productImageCard
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.databinding.ActivityPrductComparisonBinding
import com.valvilio.shopping.home.mobilewebhome.ActivityLauncher
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder
import com.valvilio.shopping.productdetail.restrictions.hasAdultFlagInTwSearchDocs
import com.valvilio.shopping.search.GridSpacingItemDecoration
import com.valvilio.shopping.search.autocomplete.salesStatus
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.getStatusLabel
import com.valvilio.shopping.search.ui.MainItem
import com.valvilio.shopping.search.ui.searchSortingBar
import com.valvilio.shopping.util.ext.alignToView
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

class ProductComparisonActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other method reads it; because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var binding: ActivityPrductComparisonBinding

    private val viewModel: ProductComparisonViewModel by viewModels()

    /**
     * Created in setSubItemView. observeViewModel must run after that, since the
     * comparisonSearchItem observer calls updateList on this adapter.
     */
    lateinit var searchResultAdapter: ProductListingAdapter<SearchProduct>

    private fun initView() {
        setSubItemView()
        binding.loadingLayout.setContent {
        }
        binding.mask.setOnClickListener {
            onViewClick(it)
        }
        binding.composeTop.setContent {
            ProductComparisonHeader(
                onClickNavigationUp = { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }

    // Intentionally empty: clicks on the mask are swallowed
    private fun onViewClick(view: View?) {

    }

    private fun observeViewModel() {
        // Nothing is drawn until product carries non-null searchDocs. A null product or null docs
        // leaves the middle and footer areas empty.
        viewModel.product.observe(this) {
            it?.searchDocs?.let {
                displayProductComparison(it)
            }
        }
        with(viewModel) {
            comparisonSearchItem.observe(this@ProductComparisonActivity) {
                searchResultAdapter.updateList(it)
            }

            // The loading layout shows while the indicator is true. When it is false, the layout
            // is removed from layout with GONE, not just hidden.
            showLoadingIndicator.observe(this@ProductComparisonActivity) { isFooterVisible ->
                binding.loadingLayout.visibility = if (isFooterVisible) View.VISIBLE else View.GONE
            }
            // The emitted error value itself is ignored; any emission flips hasData to false.
            errorResult.observe(this@ProductComparisonActivity) {
                showErrorState()
            }
        }

    }

    /**
     * Setup the SearchProduct items list
     */
    private fun setSubItemView() {
        searchResultAdapter = ProductListingAdapter(viewModel, ProductListingAdapter.ScreenType.PRODUCT_COMPARISON)
        // Stable ids let RecyclerView match items across updateList calls instead of treating
        // every update as a new set of rows.
        searchResultAdapter.setHasStableIds(true)

        with(binding.recyclerView) {
            // The span count of 2 here and in the spacing decoration below must agree, or spacing
            // is computed for the wrong number of columns.
            layoutManager = GridLayoutManager(context, 2)
            searchResultAdapter.setListener(object : ProductListingListener {
                // The position argument is not used; any selection triggers another
                // fetchComparableProduct on the view model.
                override fun onPositionSelected(positon: Int) {
                    with(viewModel) {
                        fetchComparableProduct()
                    }
                }

                override fun onProductClicked(product: Product) {
                    super.onProductClicked(product)
                }

                override fun onProductLongClicked(product: Product) {
                    super.onProductLongClicked(product)
                }
            })
            adapter = (searchResultAdapter)
            addItemDecoration(
                GridSpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen.space_small))
            )
        }
    }

    private fun showErrorState() {
        // The layout reads hasData through data binding; onCreate and resetList set it back to
        // true.
        binding.hasData = false
    }

    private fun displayProductComparison(product: TWSearchDocs) {
        binding.composeMiddle.setContent {
            // Tapping the main item logs the tap and opens that product's shop page. A null
            // baseSku is passed to the URL builder as an empty string.
            MainItem(product) {
                RATService.trackEvent("search-price-comparison:tag-pd.tap")
                ActivityLauncher.handleUrl(
                    this@ProductComparisonActivity,
                    buildShopProductUrl(
                        product.shopUrl,
                        product.baseSku ?: ""
                    )
                )
            }
        }

        binding.composeFooter.setContent {

            // Holds the last sort type tapped, so tapping the same sort again does not reset the
            // list. It starts as null, so the first tap resets.
            var previousSortType: SortType? = null
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Falls back to LOWEST_PRICE when the view model holds no sort yet. This value is
                // only the initial state handed to observeAsState below.
                val viewSort = viewModel.sortType.value ?: SortType.LOWEST_PRICE

                searchSortingBar(
                    onSortChange = {
                        RATService.trackEvent("search-price-comparison:sorting-${it.ratTrackingId}-button.tap")
                        if (it != previousSortType) {
                            viewModel.setSortType(it)
                            resetList()
                        }
                        previousSortType = it
                    },
                    onFilterChange = { isExpanded, selectedSortType ->
                        binding.root.post {
                            // Posted so the alignment runs after the current layout pass, letting
                            // the mask take the result list's current bounds. While visible, the
                            // mask catches taps meant for the list.
                            alignToView(binding.mask, binding.searchResultLayout)
                            binding.mask.visibility = if (isExpanded) View.VISIBLE else View.GONE
                        }
                        if (isExpanded) {
                            // Expanding stores the selected sort without resetting the list; only
                            // onSortChange clears the grid and refetches.
                            viewModel.setSortType(selectedSortType)
                        }
                    },
                    sortState = viewModel.sortType.observeAsState(viewSort)
                )
                Divider(color = Color(0xFFE1E1E1))
            }
        }
    }


    /**
     * Restores hasData first so an earlier error state gives way to the list. It then empties the
     * view model and adapter state before fetching. Finally it scrolls to the top and expands the
     * app bar so the new results are seen from their start.
     */
    private fun resetList() {
        binding.hasData = true
        viewModel.reset()
        searchResultAdapter.clear()
        binding.recyclerView.smoothScrollToPosition(0)
        binding.appBar.setExpanded(true, true)
        with(viewModel) {
            fetchComparableProduct()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attached through setContentView below, so the activity's
        // content view is the binding's root.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_prduct_comparison, null, false
        )

        binding.hasData = true
        // Set before setContentView so bound expressions can read the view model on the first
        // layout.
        binding.viewModel = viewModel
        setContentView(binding.root)
        // initView must come before observeViewModel, because the observers use
        // searchResultAdapter, which initView creates.
        initView()
        observeViewModel()
        // The extra may be missing from the intent; in that case null is passed to
        // handleProductComparison.
        viewModel.handleProductComparison(
            intent
                ?.getParcelableExtra<SearchSettings.ProductComparison>("search_settings")
        )
    }

    companion object

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including the return from a shop page opened through the main
        // item.
        RATService.trackPageView(RATService.PageGroup.SEARCH, "search-price-comparison")
    }
}

/**
 * Turns raw search docs into display values and delegates to the MainItem overload imported from
 * the search ui package, which takes the prepared states and values.
 */
@Composable
private fun MainItem(
    docs: TWSearchDocs,
    onClickBeComparedItem: () -> Unit
) {

    val context = LocalContext.current
    // remember keeps the image URL, adult flag and status label from the first composition; later
    // recompositions do not recompute them even if docs differs.
    val productImageState = remember {
        mutableStateOf(
            ThumbnailUrlBuilder.buildAbsoluteUriBuilder(docs.itemImageUrl1
            ).build().toString()
        )
    }
    val adultFlagState = remember {
        mutableStateOf(docs.hasAdultFlagInTwSearchDocs())
    }
    val statusTextState = remember {
        mutableStateOf(docs.salesStatus().getStatusLabel(context))
    }
    val productName = docs.itemName ?: ""
    // Prices are divided by 100 before display
    val productPriceMin = ClassSafeCastUtil.castToLongOrNull(docs.priceMin)?.div(100) ?: 0L
    // Long division drops the remainder, so a price that casts to 12345 displays as 123. The
    // minimum above falls back to 0 when priceMin does not cast to a Long.
    val productPriceMax = ClassSafeCastUtil.castToLong(docs.priceMax) / 100
    val productShopName = docs.shopName ?: ""

    MainItem(
        productImageState = productImageState,
        adultFlagState = adultFlagState,
        statusTextState = statusTextState,
        productName = productName,
        productPriceMin = productPriceMin,
        productPriceMax = productPriceMax,
        productShopName = productShopName,
        onClickBeComparedItem = onClickBeComparedItem
    )
}

@Composable
fun ProductComparisonHeader(onClickNavigationUp: () -> Unit) {
    // Lays out one row of three equal-weight slots over a divider: the back arrow on the left, the
    // title in the middle and an empty box on the right.
    Column(modifier = Modifier.fillMaxWidth().withWhiteBackground()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) {
                Image(
                    painter = painterResource(id = R.drawable.tw_header_left_arrow_24x24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, bottom = 12.dp)
                        .clickable { onClickNavigationUp() },
                    contentScale = ContentScale.FillBounds
                )
            }
            Text(
                text = stringResource(R.string.tw_title_compare),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 9.dp, bottom = 12.dp),
                style = TextStyle(
                    fontSize = 18.sp,
                    lineHeight = 23.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333),
                    textAlign = TextAlign.Center,
                ),
            )
            // This empty box has the same weight as the arrow slot, which keeps the title centred
            // across the full width; without it the title would shift right.
            Box(modifier = Modifier.weight(1f))
        }
        Divider(
            color = Color(0xFFE1E1E1)
        )
    }
}
