/*
 * Shows a paged list of the member's shops, keeping only those whose exchangeMethod is
 * "ShopperApp". refreshData resets paging and asks ShopViewModel for page 0, the recycler's
 * load-more listener asks for later pages, and observeResponses handles every result by filling
 * the adapter, advancing pageIndex and setting the UI state. pageIndex, totalCount and
 * responseTime are shared by these paths. onActivityCreated calls refreshData, which needs
 * mAdapter, so it relies on onViewCreated having run first. Tapping a shop row opens
 * PocketItemActivity through the hosting ShopListActivity.
 */
package tw.com.valvilio.rakuemon.pocket

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import tw.com.valvilio.rakuemon.utility.callback.BaseAdapterCallback
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import tw.com.valvilio.rakuemon.PickupApp
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.FragmentShopBinding
import tw.com.valvilio.rakuemon.pocket.adapter.ShopAdapter
import tw.com.valvilio.rakuemon.service.model.ShopListBean
import tw.com.valvilio.rakuemon.service.model.ShopListData
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.RefreshLoadMoreView
import tw.com.valvilio.rakuemon.utility.UiResponseState

class ShopFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentShopBinding

    private val shopViewModel: ShopViewModel by viewModels()

    /**
     * Set in onActivityCreated; it stays null when the host is not a ShopListActivity, and then
     * tapping a row starts nothing.
     */
    private var activity: ShopListActivity? = null

    /**
     * Next page to request; while it is 0 the next response is treated as a refresh rather than an
     * appended page.
     */
    private var pageIndex: Int = 0

    /**
     * Total count reported by the last response; 0 means no count yet, so load-more keeps
     * requesting.
     */
    private var totalCount: Int = 0

    private var shopList: MutableList<ShopListBean> = mutableListOf()

    /**
     * Taken from the first page's response and sent as orderCreateTimeBefore for every later page,
     * so all pages share one time cutoff.
     */
    private var responseTime: String = ""

    /**
     * Read from the arguments and used only for the first load; swipe refresh always sends true
     * and load-more sends false.
     */
    private var syncRmsg: Boolean = false

    private lateinit var mAdapter: ShopAdapter

    var footerView: View? = null

    /**
     * 移除底部
     */
    private fun removeFooter() {
        // A count of 2 means the load-more view and footerView are both attached, so only
        // footerView is removed.
        if (binding.recyclerView.footerItemCount == 2) {
            binding.recyclerView.removeFooterView(footerView)
        }
    }

    /**
     * 底部添加View
     */
    private fun addFooter() {
        // Removing first keeps footerView from being added twice: a count of 2 drops to 1, then
        // footerView is added back, giving 2.
        removeFooter()
        if (binding.recyclerView.footerItemCount == 1) {
            binding.recyclerView.addFooterView(footerView)
        }
    }

    private val itemClickListener: BaseAdapterCallback<ShopListBean> =
        object : BaseAdapterCallback<ShopListBean> {
            override fun onItemClick(shopListBean: ShopListBean, view: View) {
                when (view.id) {
                    R.id.constraint_shop -> {
                        val intent = Intent(getActivity(), PocketItemActivity::class.java)
                        intent.putExtra("shopListBean", shopListBean)
                        // Started from the host activity, so the result for request code 2222
                        // arrives in ShopListActivity's onActivityResult.
                        activity?.startActivityForResult(intent, 2222)
                    }
                }
            }
        }

    /* Fragment生命週期 */
    //================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean yields false when the bundle has no "syncRmsg" key.
            syncRmsg = it.getBoolean("syncRmsg")
        }
    }

    //================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false)
        binding.shopViewModel = shopViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    //================================================================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity = getActivity() as? ShopListActivity
        // Observers are registered before the first request so its response is handled.
        observeResponses()
        refreshData(loading = true, syncRmsg = syncRmsg)
    }

    //================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * 加載更多
         */
        val loadMoreListener = SwipeMenuRecyclerView.LoadMoreListener {
            // Example: totalCount 25 with 25 rows shown finishes load-more with no more data;
            // while totalCount is 0 the next page is still requested.
            if (totalCount > 0 && mAdapter.itemCount >= totalCount) {
                binding.recyclerView.loadMoreFinish(false, false)
            } else {
                requestShopList(
                    orderCreateTimeBefore = responseTime,
                    memberId = PickupApp.memberId,
                    pageIndex = pageIndex,
                    syncRmsg = false
                )
            }
        }
        // The load-more view is the first footer, which gives the baseline footer count of 1 that
        // addFooter and removeFooter check.
        val refreshLoadMoreView: RefreshLoadMoreView? = context?.let { RefreshLoadMoreView(it) }
        binding.recyclerView.addFooterView(refreshLoadMoreView)
        binding.recyclerView.setLoadMoreView(refreshLoadMoreView)
        binding.recyclerView.setLoadMoreListener(loadMoreListener)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Inflated against the recycler for its layout params but not attached; addFooter attaches
        // it later.
        footerView = layoutInflater.inflate(R.layout.bottom_refresh_view, binding.recyclerView, false)
        // 适配器
        mAdapter = ShopAdapter(itemClickListener)
        binding.recyclerView.adapter = mAdapter
        binding.swipeRefresh.setOnRefreshListener(this)
    }

    //================================================================

    override fun onRefresh() {
        // The bottom footer is dropped before the reload and is added back only when the first
        // page returns rows.
        removeFooter()
        refreshData(loading = false, syncRmsg = true)
    }

    //================================================================

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view then starts again from page 0.
        pageIndex = 0
    }

    //================================================================

    /**
     * 刷新商店列表
     *
     * @param loading 顯示整版加載畫面
     */
    fun refreshData(loading: Boolean, syncRmsg: Boolean) {
        // Resets the paging state and clears the adapter, so the first response replaces the rows
        // and an empty result finds itemCount 0.
        binding.loading = loading
        pageIndex = 0
        totalCount = 0
        mAdapter.replaceList(ArrayList())
        requestShopList(
            orderCreateTimeBefore = "",
            memberId = PickupApp.memberId,
            pageIndex = pageIndex,
            syncRmsg = syncRmsg
        )
    }

    //================================================================

    /**
     * 刷新商店列表
     *
     * @param memberId Rakuten memberId
     */
    fun requestShopList(
        orderCreateTimeBefore: String?,
        memberId: String?,
        pageIndex: Int,
        syncRmsg: Boolean
    ) {
        // With a null memberId no request is sent, so the loading state set by refreshData stays
        // on.
        if (memberId != null) {
            shopViewModel.loadShops(
                orderCreateTimeBefore = orderCreateTimeBefore ?: "",
                rakutenMemberId = memberId,
                page = pageIndex,
                isAll = syncRmsg
            )
        }
    }

    //================================================================

    /**
     * 註冊事件反應
     */
    fun observeResponses() {

        // 獲取顧客商店列表 Response
        // A response already held before this view observed is not handled again.
        val heldResponse = shopViewModel.shopResponses.value
        // LiveData hands a new observer its current value at once; the identity check skips that
        // replay so a stale page is not applied again.
        shopViewModel.shopResponses.observe(viewLifecycleOwner) { response ->
            if (response === heldResponse) return@observe
            AssetUtils.closeProgressDialogOrSwipeRefresh(null, binding.swipeRefresh)
            binding.loading = false
            // Read before pageIndex is incremented below, so only a response to a page-0 request
            // counts as a refresh.
            val refresh: Boolean = pageIndex == 0
            // A not-found-member error goes through the same path as success, so its data,
            // possibly null, decides the state.
            if (response.success || response.error.isNotFoundRakutenMemberIdError()) {
                val shopListData: ShopListData? = response.data
                if (shopListData == null) {
                    binding.shopViewModel?.setUIState(
                        UiResponseState.Empty)
                } else {
                    // 只餵有 exchangeMethod 為 ShopperApp 的商店
                    shopList = shopListData.shopList.filter { shop ->
                        shop.exchangeMethod == "ShopperApp"
                    } as MutableList<ShopListBean>
                    // totalCount is the server's count before the ShopperApp filter.
                    totalCount = shopListData.totalCount
                    if (shopList.isNotEmpty()) {
                        if (refresh) {
                            // Captured only on the first page so later pages keep the same cutoff.
                            responseTime = response.responseTime
                            mAdapter.replaceList(shopList)
                        } else {
                            mAdapter.setList(shopList)
                        }
                        // Advances only when the filtered page had rows; for example, 3 rows on
                        // page 0 make pageIndex 1, so the next load-more requests page 1.
                        pageIndex += 1
                        binding.shopViewModel?.setUIState(
                            UiResponseState.Initial)
                        addFooter()
                        // Reports the load as finished with more data still expected.
                        binding.recyclerView.loadMoreFinish(false, true)
                    } else {
                        // An empty filtered page shows Empty when no rows are shown, EmptyOther on
                        // a refresh that still has rows, and otherwise just ends load-more.
                        if (mAdapter.itemCount == 0) {
                            binding.shopViewModel?.setUIState(
                                UiResponseState.Empty)
                        } else {
                            if (refresh) {
                                binding.shopViewModel?.setUIState(
                                    UiResponseState.EmptyOther)
                            } else {
                                binding.recyclerView.loadMoreFinish(false, false)
                            }
                        }
                    }
                }
            } else {
                // Other error responses show EmptyOther, which is kept apart from the Error state
                // used for failed calls.
                binding.shopViewModel?.setUIState(UiResponseState.EmptyOther)
            }
        }

        // API 失败
        shopViewModel.shopFailResponses.observe(viewLifecycleOwner) {
            // A failed call clears both loading indicators, just as a response does, and then
            // shows Error.
            AssetUtils.closeProgressDialogOrSwipeRefresh(null, binding.swipeRefresh)
            binding.loading = false
            binding.shopViewModel?.setUIState(UiResponseState.Error)
        }
    }

    //================================================================

    companion object {

        /**
         * The class's simple name, available as a tag for this fragment.
         */
        val TAG = ShopFragment::class.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle): ShopFragment {
            // The bundle becomes the arguments, from which onCreate reads "syncRmsg".
            return ShopFragment().apply {
                arguments = bundle
            }
        }
    }
}
