/*
 * Hosts the shop top screen: one ShopTopFragment, tagged shopTop, receives the shop_url extra, and
 * the activity finishes if that extra is missing. createHeaderView builds a Compose header with a
 * navigation search bar whose mode follows the view model's shop header LiveData, and separate
 * handler objects take its search, back and shop-close actions. A later intent that asks to
 * bookmark the shop is passed to the existing fragment, and each resume logs a shop screen view.
 */
package com.valvilio.shopping.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import shop.navigation.NavigableActivity
import com.valvilio.shopping.R
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.search3.SearchSuggestion
import shoptop.ShopNameClickHandler
import shoptop.ShopTopBackHandler
import shop.top.ShopTopFragment
import shop.top.ShopTopViewModel
import app.tracking.AnalyticsTracker
import app.ui.NavigationActionBar
import app.ui.SearchActionBarTestTags

class ShopTopActivity : NavigableActivity() {

  private val viewModel by viewModels<ShopTopViewModel>()

  override fun getTitleText(): String? = getString(R.string.shop_store_top_title)

  /**
   * Builds the intent this activity expects, because onCreate finishes the activity unless
   * shop_url is present.
   */
  object ShopTopIntentFactory {
    fun createIntent(context: Context, shopUrl: String): Intent =
      Intent(context, ShopTopActivity::class.java).apply { putExtra("shop_url", shopUrl) }
  }

  override fun onCreate(savedState: Bundle?) {
    super.onCreate(savedState)
    setContentView(R.layout.fragment_container)
    hideBanner()
    // If there is no shop_url extra, the let block is skipped and the elvis branch finishes the
    // activity; commit returns a non-null value, so finish never runs after a successful setup.
    intent.getStringExtra("shop_url")?.let { shopUrl ->
      val fragmentManager = supportFragmentManager
      val fragmentTransaction = fragmentManager.beginTransaction()
      val existingFragment = supportFragmentManager.findFragmentByTag("shopTop")
      if (existingFragment == null) {
        val fragment = ShopTopFragment().apply {
          arguments = Bundle().apply {
            putString("shop_url", shopUrl)
          }
        }
        fragmentTransaction.add(R.id.container, fragment, "shopTop")
      } else {
        fragmentTransaction.show(existingFragment)
      }
      fragmentTransaction.commit()
    } ?: finish()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Only bookmark requests are handled. The request is dropped if the fragment is absent or its
    // view model has no merchant id, and a missing shop id is sent as an empty string.
    if (intent.getStringExtra("request_type") == "add_shop_to_bookmark") {
      val fragment = supportFragmentManager.findFragmentByTag("shopTop")
      if (fragment is ShopTopFragment) {
        val merchantId = fragment.shopTopViewModel.merchantId ?: return
        fragment.toggleBookmark(fragment.shopTopViewModel.shopId ?: "", merchantId, true)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.logShopScreenView(this, "shop_main")
  }

  override fun createHeaderView(parent: ViewGroup?): View? {
    val view = LayoutInflater.from(this).inflate(R.layout.shop_top_brand_top_image, parent, false)
    (view as? ComposeView)?.setContent {
      // Until the LiveData emits, the header starts in in-shop search mode, built from the view
      // model's current shop code and name.
      val observedSuggestion = viewModel.shopHeaderInfoLiveData.observeAsState(
        SearchSuggestion.InShopSuggest(viewModel.shopCode, viewModel.shopName)
      ) as State<SearchSuggestion>
      val searchState = remember { observedSuggestion }
      NavigationActionBar(
        title = getString(R.string.search_hint),
        searchMode = searchState.value,
        testTags = SearchActionBarTestTags(searchBoxButton = "shop_top_search_box_button",
          shopLogoCancelButton = "shop_top_shop_logo_cancel_button"),
        onClickSearchBox = ShopTopSearchHandler(this@ShopTopActivity, searchState),
        onClickNavigationUp = remember(this@ShopTopActivity) { ShopTopBackHandler(this@ShopTopActivity, 0) },
        onClickShopIconClose = remember(this@ShopTopActivity) {
          ShopNameClickHandler(this@ShopTopActivity, searchState)
        }
      )
    }
    return view!!
  }
}
