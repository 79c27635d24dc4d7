/*
 * Hosts the shop top screen as a Compose view inside a fragment. onCreate gets the activity-scoped
 * ShopTopViewModel. onViewCreated reads the shop URL and merchant ID from the activity intent and
 * calls loadShopTab, which stores the trimmed URL as the shop code and starts the data fetch on a
 * background dispatcher. The Compose content draws ShopTopScreen with the shared view models,
 * test-tag IDs and click callbacks, while observers registered in observeViewModel react to load
 * state and shop lookup results. Bookmark toggling either goes through the bookmark view model or
 * relaunches the activity with a bookmark request, depending on a feature flag.
 */
package shop.top

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.bookmark.ProductCardTestTags
import app.bookmark2.ActivityDialogs
import app.bookmark2.AppHelper
import app.bookmark2.ErrorPageType
import app.databinding.ComposeViewBinding
import app.settings.FeatureFlags
import app.tracking.AnalyticsTracker2
import app.tracking.ScreenTrace
import com.valvilio.shopping.shop.ShopTopActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent
import shop.ui.ShopNameTileTestTags
import shop.ui.ShopTopContentSectionsTestTags
import shop.ui.ShopTopContentTestTags
import shop.ui.ShopTopProductSectionTestTags
import shop.ui.ShopTopScreen
import shop.ui.ShopTopTabBarTestTags

class ShopTopFragment : ShopBaseFragment() {

    /**
     * Created in onCreate; the safe call in onPause covers any time when no trace exists.
     */
    var screenTracker: ScreenTrace? = null

    /**
     * Obtained from the host activity's ViewModelProvider, so other fragments of the same activity
     * share it and it survives this fragment being recreated.
     */
    internal lateinit var shopTopViewModel: ShopTopViewModel

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ComposeViewBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view is built, because both the Compose content and onResume read
        // shopBaseViewModel.
        initShopBaseViewModel(ShopPageEvent.ShopTop)
        screenTracker = ScreenTrace("Shop Top Screen")
        shopTopViewModel = ViewModelProvider(requireActivity())[ShopTopViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutInflater = LayoutInflater.from(context)
        // The inflater gets a null parent, so the fragment framework attaches the returned root
        // view instead.
        binding = ComposeViewBinding.inflate(layoutInflater, null)
        val composeView = binding.composeView
        composeView.setContent {
            // Nothing is rendered until the shop URL has been read from the intent
            val url = shopUrl ?: return@setContent
            // Keying remember on the fragment keeps the same callback instances across
            // recompositions, so ShopTopScreen is not handed new objects on every pass.
            val onRefresh = remember(this@ShopTopFragment) { ShopTopRefreshCallback(this@ShopTopFragment) }
            val onReviewClick = remember(this@ShopTopFragment) { ShopTopReviewClickCallback(this@ShopTopFragment) }
            val onShopInfoClick = remember(this@ShopTopFragment) { ShopTopInfoClickCallback(this@ShopTopFragment, 0) }
            val onFollowClick = remember(this@ShopTopFragment) { ShopFollowToggleCallback(this@ShopTopFragment) }
            val onSeeAllClick = remember(this@ShopTopFragment) { OpenShopTileListener(this@ShopTopFragment) }
            val onProductCardClick = remember(this@ShopTopFragment) { ProductClickHandler(0, this@ShopTopFragment) }
            // The string argument is the screen's own test tag, and viewIds supplies the tags for
            // every section below it.
            ShopTopScreen(url, shopBaseViewModel, shopTopViewModel, shopBookmarkViewModel, shopTabViewModel, "shop_top_screen", viewIds, onRefresh, onReviewClick, onShopInfoClick, onFollowClick, onSeeAllClick, onProductCardClick)
        }
        return binding.rootView
    }

    override fun onPause() {
        super.onPause()
        screenTracker?.discardTrace()
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, including returns from other screens, not only
        // on first display.
        shopBaseViewModel.trackPageView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the intent has no shop_url, shopUrl stays null, so the Compose content renders
        // nothing and loadShopTab returns without loading.
        shopUrl = activity?.intent?.getStringExtra("shop_url")
        merchantId = activity?.intent?.getStringExtra("merchant_id")

        // Bound to viewLifecycleOwner, so LiveData removes this observer when the view is
        // destroyed and delivers updates only while the view is at least started.
        shopBookmarkViewModel.subscribeState.observe(
            viewLifecycleOwner,
            Observer(StatusSnackbarInvoker(this))
        )
        // Must come after the extras are read, since loadShopTab needs shopUrl.
        loadShopTab()
    }

    /**
     * Uses viewLifecycleOwner, which throws if no view exists, so this must run after
     * onCreateView; each callback receives this fragment.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        shopBaseViewModel.isLoadedLive.observe(
            viewLifecycleOwner,
            Observer(FragmentCallback(0, this))
        )

        // Primary and related shop lookup results arrive on separate LiveData streams, and each
        // has its own callback.
        shopTopViewModel.primaryShopFindResultLiveData.observe(
            viewLifecycleOwner,
            Observer(ShopInfoCallback(0, this))
        )
        shopTopViewModel.shopFindResultLiveData.observe(
            viewLifecycleOwner,
            Observer(RelatedShopCategoryCallback(0, this))
        )
    }

    /**
     * Groups the test tags handed to ShopTopScreen by section: tab bar, shop name tile, content
     * sections, then featured products and new arrivals, which share one tag type under different
     * prefixes.
     */
    val viewIds = ShopTopContentTestTags(
        ShopTopTabBarTestTags(
            "shop_top_tabs_section",
            "shop_top_all_products_tab_button",
            "shop_top_category_tab_button",
            "shop_top_campaign_tab_button",
            "shop_top_chat_tab_button",
            "shop_top_share_tab_button"
        ),
        ShopNameTileTestTags(
            "shop_top_shop_info_section",
            "shop_top_shop_logo_image",
            "shop_top_shop_name_label",
            "shop_top_shop_rating_section",
            "shop_top_shop_review_count_button",
            "shop_top_shop_follow_button",
            "shop_top_shop_info_button",
            "shop_top_shop_chat_response_info_label",
            "shop_top_shop_subscriber_count_label",
            "shop_top_shop_badges_section",
            "shop_top_shop_badge_item"
        ),
        ShopTopContentSectionsTestTags(
            "shop_top_header_image_section",
            "shop_top_header_html_section",
            "shop_top_promotional_banner_section",
            "shop_top_promotional_banner_item",
            "shop_top_promotional_info_html_section",
            "shop_top_image_section",
            "shop_top_description_html_section"
        ),
        ShopTopProductSectionTestTags(
            "shop_top_featured_products_section",
            "shop_top_featured_products_title_label",
            "shop_top_featured_products_view_all_button",
            ProductCardTestTags.Factory.createDefault("shop_top_featured_products_list_item")
        ),
        ShopTopProductSectionTestTags(
            "shop_top_new_arrivals_section",
            "shop_top_new_arrivals_title_label",
            "shop_top_new_arrivals_view_all_button",
            ProductCardTestTags.Factory.createDefault("shop_top_new_arrivals_list_item")
        )
    )

    /**
     * isBookmarked is the requested new state: true subscribes and false unsubscribes.
     */
    fun toggleBookmark(
        shopId: String,
        merchantId: String?,
        isBookmarked: Boolean
    ) {
        // With the flag on, the change is tracked and goes straight to the bookmark view model,
        // and context?.let skips it if the fragment is detached; with the flag off, the arguments
        // go unused.
        if (FeatureFlags.isEnabled()) {
            if (isBookmarked) {
                AnalyticsTracker2.trackEvent("shop_top:bookmark-shop-button-add.tap")
                context?.let { shopBookmarkViewModel.subscribe(it, shopId, merchantId) }
            } else {
                AnalyticsTracker2.trackEvent("shop_top:bookmark-shop-button-remove.tap")
                context?.let { shopBookmarkViewModel.unsubscribe(it, shopId, merchantId) }
            }
        } else {
            // Goes on only when the host is ShopTopActivity; any other host returns silently.
            val shopTopActivity = (activity as? ShopTopActivity) ?: return
            // When offline, an error page is shown and no intent is launched.
            if (!AppHelper.isOnline(shopTopActivity)) {
                ActivityDialogs.showErrorPage(shopTopActivity, ErrorPageType.AA)
                return
            }
            // Relaunch the shop top screen so it can handle the pending bookmark request
            val intent = Intent(shopTopActivity, ShopTopActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP brings the existing ShopTopActivity back instead of
                // stacking a new one, and NO_ANIMATION hides the transition.
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
                putExtra("request_type", "add_shop_to_bookmark")
            }
            FeatureFlags.launchForResult(shopTopActivity, intent, null)
        }
    }

    override fun loadShopTab() {
        super.loadShopTab()
        // Without a shop URL nothing is loaded and the shop code keeps its old value.
        val url = shopUrl ?: return
        // Trimming turns " abc " into "abc" for the shop code, while FetchShopTopData below still
        // receives the untrimmed url.
        shopTopViewModel.shopCode = url.trim()
        // The fetch runs on Dispatchers.Default inside viewModelScope, so it can outlive this
        // fragment's view but stops when the activity-scoped view model is cleared.
        shopTopViewModel.viewModelScope.launch(Dispatchers.Default) {
            // The fetcher is built and then called at once, with the coroutine scope as its
            // argument.
            FetchShopTopData(shopTopViewModel, url)(this)
        }
    }
}
