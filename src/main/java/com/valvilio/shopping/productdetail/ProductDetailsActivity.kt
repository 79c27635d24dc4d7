package com.valvilio.shopping.productdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.categorylist.CategoryRepository
import app.productdetail.ui.BackStackListener
import app.productdetail.ui.ShopLogoClickAction
import app.search3.SearchSuggestion
import app.ui.NavigationActionBar
import com.valvilio.shopping.R
import shop.navigation.HeaderBackClickListener
import shop.navigation.NavigableActivity

/**
 * Hosts the product detail screen. The product comes in the "product_basic_info" extra; the view
 * model is shared with the fragment, which reads the product from it.
 */
class ProductDetailsActivity : NavigableActivity() {

    val viewModel: ProductDetailViewModel by viewModels { ActivityViewModelFactory() }

    var toolbar: Toolbar? = null

    /**
     * The header view inside the toolbar; hidden while the add-on sub item listing is showing.
     */
    var toolbarView: View? = null

    val showHeaderFlag = MutableLiveData(true)

    val mIsAddonSubItemShowing = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_details)
        toolbar = findViewById(R.id.toolbar)
        toolbarView = toolbar?.getChildAt(0)

        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(supportFragmentManager, this))
        handleIntent(intent)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.product_detail_container,
                    ProductDetailFragment.newInstance(
                        screenType = ProductDetailFragment.ScreenType.PRODUCT_DETAIL,
                        itemId = viewModel.basicProductInfo?.itemId,
                        shopUrl = viewModel.basicProductInfo?.shopUrl
                    )
                )
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
        (supportFragmentManager.findFragmentById(R.id.product_detail_container) as? ProductDetailFragment)?.handlePendingBookmark(intent)
    }

    /**
     * A coupon save (request_type "campaign_save_coupon") comes back to this screen with the coupon
     * code; any other intent carries the product to show.
     */
    private fun handleIntent(intent: Intent) {
        intent.getParcelableExtra<BasicProductInfo>("product_basic_info")?.let {
            viewModel.basicProductInfo = it
        }
        val requestType = intent.getStringExtra("request_type") ?: return
        viewModel.requestType = requestType
        if (requestType == "campaign_save_coupon") {
            intent.getStringExtra("coupon_code")?.let { viewModel.loadCouponResult(it) }
        }
    }

    /**
     * In-shop search bar: the box opens the shop's search suggestions, the shop logo does the same
     * with the shop's name.
     */
    override fun createHeaderView(parentView: ViewGroup?): View? =
        ComposeView(this).apply {
            setContent {
                NavigationActionBar(
                    onClickNavigationUp = { HeaderBackClickListener(this@ProductDetailsActivity).onClick(this) },
                    onClickSearchBox = ProductDetailSearchListener(this@ProductDetailsActivity),
                    title = null,
                    searchMode = SearchSuggestion.InShopSuggest(viewModel.shopUrl, viewModel.basicProductInfo?.shopName),
                    testTags = null,
                    onClickShopIconClose = { ShopLogoClickAction(this@ProductDetailsActivity).invoke() }
                )
            }
        }

    fun setActionBarVisibility(isVisible: Boolean) {
        toolbar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setBottomBarVisibility(isVisible: Boolean) {
        showHeaderFlag.postValue(isVisible)
    }

    /**
     * Builds the view model the activity shares with its fragments, whatever class is asked for.
     */
    class ActivityViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ProductDetailViewModel(ProductDetailsService(), CategoryRepository()) as T
    }
}
