package tw.com.valvilio.rakuemon.pocket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import tw.com.valvilio.rakuemon.PickupApp
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.FragmentPocketitemAvailableChildBinding
import tw.com.valvilio.rakuemon.pocket.adapter.PocketItemAvailableChildAdapter
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.service.model.ShopListBean
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.Utils
import tw.com.valvilio.rakuemon.utility.callback.PocketClickCallback

/**
 * The items of one store that can be picked up now: gifts first, then bought items and presents,
 * each with a number picker. Shares PocketItemViewModel with the hosting PocketItemActivity.
 */
class PocketItemAvailableChildFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, PocketClickCallback {

    private lateinit var binding: FragmentPocketitemAvailableChildBinding
    private val pocketItemViewModel: PocketItemViewModel by activityViewModels()
    private lateinit var adapter: PocketItemAvailableChildAdapter
    private var shopListBean: ShopListBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shopListBean = arguments?.getParcelable(SHOP_LIST_BEAN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pocketitem_available_child, container, false)
        binding.pocketItemViewModel = pocketItemViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PocketItemAvailableChildAdapter(requireContext(), this, pocketItemViewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.mainSwLy.setOnRefreshListener(this)

        pocketItemViewModel.pickupData.observe(viewLifecycleOwner) { items ->
            AssetUtils.closeProgressDialogOrSwipeRefresh(null, binding.mainSwLy)
            adapter.clearItems()
            adapter.addPickupItems(items.toMutableList())
            pocketItemViewModel.showAvailableListPage.postValue(items.isNotEmpty())
        }
        pocketItemViewModel.itemAndPresentFailResponses.observe(viewLifecycleOwner) { message ->
            AssetUtils.closeProgressDialogOrSwipeRefresh(null, binding.mainSwLy)
            if (!message.isNullOrEmpty()) {
                pocketItemViewModel.showAvailableListPage.postValue(adapter.itemCount > 0)
            }
        }
        loadItems(syncRmsg = false)
    }

    override fun onRefresh() {
        loadItems(syncRmsg = true)
    }

    private fun loadItems(syncRmsg: Boolean) {
        val shop = shopListBean ?: return
        pocketItemViewModel.reset()
        pocketItemViewModel.loadGifts("true", 0, PickupApp.memberId, shop.shopId, syncRmsg)
    }

    /**
     * A search that found nothing: the empty view takes the list's place.
     */
    fun noItemFound() {
        pocketItemViewModel.showAvailableListPage.postValue(false)
    }

    override fun onPocketClick(view: View, totalItem: PickupItems) {
        when (view.id) {
            R.id.txt_itemEndDate -> Utils.showAlertDialog(
                requireContext(),
                getString(R.string.promptDialogTitleForPromotionalDate),
                getString(R.string.promptDialogMessageForPromotionalDate)
            )
            R.id.txt_availableTimeOrPolicyExpirationDate, R.id.img_policyExpirationDate -> Utils.showAlertDialog(
                requireContext(),
                getString(R.string.promptDialogTitleForPolicyExpirationDate),
                getString(R.string.promptDialogMessageForPolicyExpirationDate)
            )
        }
    }

    companion object {
        private const val SHOP_LIST_BEAN = "shopListBean"

        @JvmStatic
        fun newInstance(shopListBean: ShopListBean): PocketItemAvailableChildFragment {
            return PocketItemAvailableChildFragment().apply {
                arguments = Bundle().apply { putParcelable(SHOP_LIST_BEAN, shopListBean) }
            }
        }
    }
}
