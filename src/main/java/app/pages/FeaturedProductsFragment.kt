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
import app.bookmark.action2.ProductSearcher
import app.databinding.ComposeViewBinding
import app.tracking.AnalyticsTracker
import app.tracking.ScreenTrace
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.home.contenttile.TileSectionType
import com.valvilio.shopping.search.result.SearchResultService
import kotlinx.coroutines.launch
import shop.ui.renderProductScreen

/**
 * Shows a shop's featured or new-arrival product list; the "type" argument picks the screen trace
 * and analytics screen name, and pull-to-refresh reloads through onRefresh.
 */
class FeaturedProductsFragment : Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ComposeViewBinding
    /**
     * Created lazily so the factory runs on first use, after the fragment is attached.
     */
    private val viewModel: PageViewModel by lazy {
        ViewModelProvider(this, FeaturedProductsViewModelFactory())[PageViewModel::class.java]
    }

    private var type: TileSectionType? = null
    private var shopUrl: String? = null
    private var shopID: String? = null
    private var merchantID: String? = null

    private var screenTracker: ScreenTrace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if arguments exist but "type" is missing, since a null cast to a non-null
            // type fails.
            type = it.getSerializable("type") as TileSectionType
            shopUrl = it.getString("shop_url")
            shopID = it.getString("shop_id")
            merchantID = it.getString("merchant_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the view is not attached here.
        binding = ComposeViewBinding.inflate(LayoutInflater.from(requireContext()))
        binding.composeView.setContent {
            renderProductScreen(
                viewModel = viewModel,
                navigateBack = remember(this) {
                    { requireActivity().onBackPressedDispatcher.onBackPressed() }
                },
                navigateSubPage = remember(this) {
                    { event: NavigationEvent -> ProductClickHandler(this).handle(event) }
                }
            )
        }

        // Any type other than NEW_ARRIVALS, including null, is traced as the featured screen.
        screenTracker = when (type) {
            TileSectionType.NEW_ARRIVALS -> {
                ScreenTrace("Shop New Arrival Products Screen")
            }
            else -> {
                ScreenTrace("Shop Featured Products Screen")
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen before loading ends drops the trace rather than reporting a partial
        // load.
        screenTracker?.discardTrace()
    }

    override fun onResume() {
        super.onResume()
        if (type == TileSectionType.NEW_ARRIVALS) {
            AnalyticsTracker.logScreenView(requireActivity(), "shop_new_arrivals_list")
        } else {
            AnalyticsTracker.logScreenView(requireActivity(), "shop_featured_list")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Either a state update or an error ends the load trace, so a failed load still closes it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.newArrivalsScreenState.collect {
                screenTracker?.onLoadEnd()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorState.collect {
                screenTracker?.onLoadEnd()
            }
        }

        // Runs the first load once the collectors are in place.
        onRefresh()
    }

    // Loads only when both the shop id and the merchant id are known
    override fun onRefresh() {
        safeLet(shopID, merchantID) { shopId, merchantId ->
            viewModel.loadShopProducts(shopId, merchantId)
        }
    }

    /**
     * Builds the view model with fresh service instances each time the provider has none cached.
     */
    class FeaturedProductsViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PageViewModel(
                FeaturedProductRepository(SearchResultService(), ProductSearcher())
            ) as T
    }
}
