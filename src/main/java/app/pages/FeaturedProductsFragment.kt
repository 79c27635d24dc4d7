/*
 * Hosts a Compose screen that lists a shop's featured or new-arrival products, chosen by the tile
 * section type passed in the arguments along with the shop and merchant ids. The view model is
 * created lazily and drives the rendered screen. Once the view exists, collectors for products and
 * for errors are started, and a first load is triggered through onRefresh, which is also the
 * swipe-refresh callback. The same type picks the performance trace name and the analytics screen
 * name.
 */
package app.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.valvilio.shopping.home.contenttile.TileSection.Type as ShopAction
import app.bookmark.action2.ProductSearcher
import app.databinding.ComposeViewBinding
import app.tracking.AnalyticsTracker
import app.tracking.ScreenTrace
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.common.CollectionExt.safeLet
import com.valvilio.shopping.search.result.SearchResultService
import kotlinx.coroutines.launch
import shop.ui.renderProductScreen

class FeaturedProductsFragment : Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ComposeViewBinding
    /**
     * Renames the generated getter so that, on the JVM, it does not clash with the explicit
     * getViewModel below.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: PageViewModel by lazy(ShopViewModelFactory(this))

    fun getViewModel(): PageViewModel = viewModel

    var tileSectionType: ShopAction? = null
    var shopUrl: String? = null
    var shopId: String? = null
    private var merchantID: String? = null

    var screenTracker: ScreenTrace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields stay null when the fragment was created without arguments, and onRefresh then
        // loads nothing.
        arguments?.let {
            tileSectionType = it.getSerializable("type") as ShopAction
            shopUrl = it.getString("shop_url")
            shopId = it.getString("shop_id")
            merchantID = it.getString("merchant_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComposeViewBinding.inflate(LayoutInflater.from(requireContext()))
        binding.composeView.setContent {
            renderProductScreen(
                viewModel = viewModel,
                onRefresh = remember(this) { { onRefresh() } },
                onProductCardClick = remember(this) { ProductClickHandler(this) }
            )
        }

        // Any type other than NEW_ARRIVALS, including null, is traced as the featured products
        // screen.
        screenTracker = when (tileSectionType) {
            ShopAction.NEW_ARRIVALS -> {
                ScreenTrace("Shop New Arrival Products Screen")
            }
            else -> {
                ScreenTrace("Shop Featured Products Screen")
            }
        }

        return binding.rootView
    }

    override fun onPause() {
        super.onPause()
        screenTracker?.discardTrace()
    }

    override fun onResume() {
        super.onResume()
        if (tileSectionType == ShopAction.NEW_ARRIVALS) {
            AnalyticsTracker.logScreenView(requireActivity(), "shop_new_arrivals_list")
        } else {
            AnalyticsTracker.logScreenView(requireActivity(), "shop_featured_list")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first products end the load trace; an error shows the error page.
        viewLifecycleOwner.lifecycleScope.launch {
            NewArrivalsCollector(this@FeaturedProductsFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ErrorCollector(this@FeaturedProductsFragment).collect()
        }

        onRefresh()
    }

    // Loads only when both the shop id and the merchant id are known
    override fun onRefresh() {
        safeLet(shopId, merchantID, ShopChangeHandler(this))
    }

    /**
     * Returns a PageViewModel backed by a new repository for whatever modelClass is asked for.
     * Because of the unchecked cast, it must only be requested for PageViewModel.
     */
    class FeaturedProductsViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PageViewModel(
                FeaturedProductRepository(SearchResultService(), ProductSearcher())
            ) as T
    }
}
