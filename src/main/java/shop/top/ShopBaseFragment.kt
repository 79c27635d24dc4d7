/*
 * Base fragment for shop pages that keeps the shop URL from its arguments and three view models.
 * The subscription view model comes from the nested factory and the tab view model from the
 * default one. The shop info view model must be created by a subclass through
 * initShopBaseViewModel before onViewCreated runs, because observeViewModel reads it there.
 * openReviewList and loadShopTab both read the shop URL, and loadShopTab replaces any job already
 * stored on the tab view model.
 */
package shop.top

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent
import app.location.CountryConfig
import com.valvilio.shopping.newsletter.NewsLetterService
import com.valvilio.shopping.bookmark.ShopBookmarkService
import app.subscription.ShopSubscriptionViewModel
import app.tracking.AnalyticsTracker
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.review.ReviewListActivity

abstract class ShopBaseFragment : Fragment() {

    /**
     * Set from the "shop_url" argument in onCreate; when it stays null, loadShopTab does nothing
     * and the shop info view model gets an empty URL.
     */
    internal var shopUrl: String? = null
    /**
     * Sent as the "merchant_id" extra in openReviewList, and may be null there.
     */
    protected var merchantId: String? = null

    /**
     * Initialized in initShopBaseViewModel() because the factory needs the trackEvent.
     */
    internal lateinit var shopBaseViewModel: ShopInfoViewModel

    /**
     * Set in onCreate and read by ShopIdObserver, so reading it before onCreate throws.
     */
    lateinit var shopBookmarkViewModel: ShopSubscriptionViewModel

    internal lateinit var shopTabViewModel: ShopTabViewModel

    class ShopBookmarkViewModelFactory :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a ShopSubscriptionViewModel with new services; the
         * unchecked cast holds only because onCreate asks for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ShopSubscriptionViewModel(
                ShopBookmarkService(),
                newsLetterService = NewsLetterService()
            ) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shopUrl = arguments?.getString("shop_url")
        shopBookmarkViewModel = ViewModelProvider(
            this,
            ShopBookmarkViewModelFactory()
        ).get(ShopSubscriptionViewModel::class.java)
        shopTabViewModel = ViewModelProvider(this).get(ShopTabViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A subclass has to call initShopBaseViewModel before this point, or reading the lateinit
        // view model throws.
        observeViewModel()
    }

    /**
     * Starts observing the shop info view model.
     */
    protected open fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observers are removed when the view is destroyed and
        // added again when it is recreated.
        shopBaseViewModel.shopName.observe(viewLifecycleOwner, ShopTopObserver(this))
        shopBaseViewModel.shopDetailsLive.observe(viewLifecycleOwner, ShopIdObserver(this))
    }

    /**
     * Navigate to the shop review list page.
     */
    fun openReviewList() {
        AnalyticsTracker.log(
            "shop_review",
            null
        )
        val intent = Intent(requireContext(), ReviewListActivity::class.java).apply {
            putExtra("shop_id", shopBaseViewModel.shopId)
            putExtra("merchant_id", merchantId)
            putExtra("shop_url", shopUrl)
            putExtra("review_type", ReviewListRequest.ReviewType.SHOP)
        }
        startActivity(intent)
    }

    // Cancels a running shop tab request and starts a new one for the current shop URL.
    open fun loadShopTab() {
        val url = shopUrl ?: return
        // Cancels the previous job first so an older request does not keep running next to the new
        // one.
        shopTabViewModel.loadJob?.cancel(null)
        // Asks for info on a one-element list, and a null response or null data becomes an empty
        // list.
        shopTabViewModel.loadJob =
            CountryConfig.newScope().launch(
                { ChatService().getShopInfo(arrayListOf(url))?.data.orEmpty() },
                ShopChatInfoCallback(shopTabViewModel)
            )
    }

    protected fun initShopBaseViewModel(trackEvent: ShopPageEvent) {
        // ViewModelProvider returns an existing instance for this owner, so a later call keeps the
        // first trackEvent and shopUrl.
        shopBaseViewModel = ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ShopInfoViewModel(shopUrl = shopUrl ?: "", shopPageTrackEvent = trackEvent) as T
            })[ShopInfoViewModel::class.java]
    }

}
