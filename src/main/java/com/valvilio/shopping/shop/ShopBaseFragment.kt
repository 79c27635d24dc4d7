/*
 * Builds a shop screen from one shared list of tile sections. Subclasses add sections, then call
 * setupSectionAdapter, which wraps that same list in an adapter ordered by section type and
 * gathers each section's tile refresh listener. A swipe refresh clears the list, asks every
 * gathered listener to reload and re-requests chat info. Shop data and the chat response rate go
 * into one ShopInfo object that the shop-name tile also holds.
 */
package com.valvilio.shopping.shop

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType
import com.valvilio.shopping.common.BaseActivity
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.review.ReviewListActivity
import section.Section
import section.SectionAdapter
import tile.TileFactory.OnTileRefreshListener
import jp.co.valvilio.api.globalmall.model.GMShopFindResult
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.TabType
import java.util.EnumSet

/**
 * Base fragment for shop screens built from tile sections.
 */
internal abstract class ShopBaseFragment : Fragment() {

    @JvmField
    var merchantId: String? = null

    @JvmField
    var shopId: String? = null

    @JvmField
    var shopUrl: String? = null

    @JvmField
    var shopName: String? = null

    /**
     * A single instance shared with the shop-name section, so values written later by bindShopData
     * or the chat response rate are what that tile sees the next time it binds.
     */
    @JvmField
    var shopInfo: ShopInfo = ShopInfo()

    /**
     * The adapter and the refresh listener both receive this same list object, so adding to it or
     * clearing it changes what the adapter shows.
     */
    @JvmField
    var sections: MutableList<Section> = mutableListOf()

    @JvmField
    var tileSections: EnumSet<Section.Type>? = null

    @JvmField
    var sectionAdapter: SectionAdapter? = null

    @JvmField
    var refreshListener: SectionRefreshListener? = null

    var firstPVSent = false

    private val viewModel: ShopBaseVieModel by viewModels()

    /**
     * Does nothing while shopUrl is null; results arrive through the observer registered in
     * setupSectionAdapter.
     */
    open fun loadChatInfo() {
        shopUrl?.let {
            viewModel.loadChatInfo(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so the flag only covers one view lifetime.
        firstPVSent = false
    }

    /**
     * Sets up the section adapter, the refresh listener and the chat info observer.
     */
    internal fun setupSectionAdapter() {
        // Call only while the view exists, because viewLifecycleOwner is read below. Only sections
        // added before this call have their refresh listeners gathered.
        sectionAdapter = SectionAdapter(activity as? BaseActivity, sections, true).also {
            it.setComparator(SHOP_SCREEN_COMPARATOR)
        }
        refreshListener = SectionRefreshListener(sections)

        viewModel.shopChatInfo.observe(viewLifecycleOwner) { shopChatInfo ->
            handleChatInfo(shopChatInfo)
        }
    }

    /**
     * A null info or a null chatResponseInfo leaves the current response rate unchanged.
     */
    private fun handleChatInfo(shopChatInfo: ShopChatInfo?) {
        val inquiryRate = shopChatInfo?.chatResponseInfo
        inquiryRate?.let {
            updateShopResponseRate(inquiryRate)
        }
    }

    private fun removeSections(tileSections: EnumSet<Section.Type>?) {
        val iterator = sections.iterator()
        while (iterator.hasNext()) {
            val section = iterator.next()
            // A null set removes nothing. Otherwise each section whose type is in the set is
            // dropped in place through the iterator, which avoids a concurrent modification error.
            if (tileSections != null && tileSections.contains(section.type)) {
                iterator.remove()
            }
        }
    }

    /**
     * The tile's two callbacks route taps to the review list and the shop info screen.
     */
    internal fun addShopNameSection(activity: BaseActivity) {
        sections.add(
                Section(
                        Section.Type.SHOP_NAME,
                        null,
                        listOf(shopInfo),
                        ShopNameTileFactory(activity,
                                this::openReviewList,
                                this::openShopInfo))
        )
    }


    internal fun openReviewList() {
        Analytics.setTrackEvent("shop_review", null)
        val intent = Intent(activity, ReviewListActivity::class.java)
        intent.putExtra("shop_id", shopId)
        intent.putExtra("merchant_id", merchantId)
        intent.putExtra("shop_url", shopUrl)
        intent.putExtra("review_type", ReviewType.SHOP)
        startActivity(intent)
    }

    internal fun openShopInfo() {
        AnalyticsTracker.trackEvent(
                TabType.TAB_TYPE_SHOPTOP.value
                        + ":shop-tab_shop-info-button.tap")

        Analytics.setTrackEvent("shop_information")
        val intent = Intent(activity, ShopInfoActivity::class.java)
        intent.putExtra("shop_url", shopUrl)
        startActivity(intent)
    }

    /**
     * Copies shopUrl from the field as it is now, so shopUrl must be assigned before this call.
     */
    internal fun bindShopData(shopFindResult: GMShopFindResult, reviewList: ReviewList?) {
        shopId = shopFindResult.shop.shopId
        merchantId = shopFindResult.merchant.merchantId

        val shopName = shopFindResult.shop.name
        this.shopName = shopName
        shopInfo.shopName = shopName
        shopInfo.shopUrl = shopUrl

        val badges = shopFindResult.shop.badges
        // Stored as a list copy of the badges.
        shopInfo.badges = badges.toList()

        shopInfo.reviewList = reviewList
    }

    private fun updateShopResponseRate(shopResponseRate: String) {
        shopInfo.shopResponseRate = shopResponseRate
    }

    inner class SectionRefreshListener(sections: List<Section>) : RakutenSwipeRefreshLayout.OnRefreshListener {
        val listeners: MutableList<OnTileRefreshListener>

        /**
         * Listeners are captured once, when the listener is constructed. Sections added afterwards
         * are not asked to refresh.
         */
        init {
            listeners = ArrayList()
            for (s in sections) {
                val onTileRefreshListener = s.factory.onTileRefreshListener
                if (onTileRefreshListener != null) {
                    listeners.add(onTileRefreshListener)
                }
            }
        }

        override fun onRefresh() {
            removeSections(tileSections)
            // Empties the shared list and redraws before the tiles are asked to reload.
            sections.clear()
            sectionAdapter?.notifyDataSetChanged()
            for (refreshListener in listeners) {
                refreshListener.onTileRefresh()
            }
            loadChatInfo()
        }
    }

    companion object {
        var SHOP_SCREEN_COMPARATOR =
                Comparator<Section> { lhs, rhs -> compareByType(lhs, rhs) }

        /**
         * The type order in shop screen determined by type enum ordinal.
         */
        private fun compareByType(lhs: Section, rhs: Section): Int {
            // A negative result puts lhs first. For example, ordinals 2 and 5 give -3, so sections
            // follow the enum's declaration order.
            return lhs.type.ordinal - rhs.type.ordinal
        }
    }

}
