/*
 * Hosts the shop info Compose screen in a fragment and ties a screen trace to the load state.
 * onCreate sets up the base view model and the trace and reads the shop URL from the arguments,
 * and onViewCreated starts the load. observeViewModel sends isLoadedLive changes to the toggle
 * observer, which stops or discards the trace. Pausing discards the trace, and resuming records a
 * page view.
 */
package shop.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ComposeViewBinding
import app.tracking.ScreenTrace
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent

class ShopInfoFragment : ShopBaseFragment() {
    private lateinit var binding: ComposeViewBinding
    var shopInfoTracker: ScreenTrace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initShopBaseViewModel(ShopPageEvent.ShopInfo)
        shopInfoTracker = ScreenTrace("Shop Info Screen")
        // When there are no arguments, the activity is finished and shopUrl stays unset, so
        // loadShopTab later skips loading.
        if (arguments == null) {
            requireActivity().finish()
            return
        }
        shopUrl = requireArguments().getString("shop_url")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComposeViewBinding.inflate(
            LayoutInflater.from(requireContext())
        )

        binding.composeView.setContent {
            ShopInfoContent(
                shopInfoFragment = this
            )
        }
        return binding.rootView
    }

    override fun onPause() {
        super.onPause()
        shopInfoTracker?.discardTrace()
    }

    override fun onResume() {
        super.onResume()
        shopBaseViewModel.trackPageView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadShopTab()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        shopBaseViewModel.isLoadedLive.observe(
            viewLifecycleOwner,
            ShopInfoObserver(ShopInfoToggleObserver(this))
        )
    }

    override fun loadShopTab() {
        super.loadShopTab()
        shopUrl?.let { shopBaseViewModel.loadShop(it, false) }
    }
}
