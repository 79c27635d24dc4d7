/*
 * Shows the products of a shop campaign as product tiles, and adds a quantity stepper to items of
 * a bundle campaign. onCreateViewHolder inflates the tile and its stub, and onBindViewHolder hands
 * each item to ShopCampaignViewHolder. For bundle items, the holder reads the current cart list to
 * fill the stepper and applies stock, purchase-limit, sale-period and sold-out state. Stepper
 * clicks either open the variant chooser or report the new count. setSelectedProductList and
 * setMaximumProductsCase store state that is read at bind time, but only a change of the maximum
 * flag rebinds the rows.
 */
package com.valvilio.shopping.campaigns.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.ProductStatusHelper
import com.valvilio.shopping.common.ProductStatusHelper.SalePeriodStatus
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel as ProductItemViewModel
import com.valvilio.shopping.common.productlisting.Product as ProductListingItem2
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.productlisting.CampaignListingItem
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter.ScreenType
import com.valvilio.shopping.common.productlisting.adapter.ProductListingViewHolder
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView
import com.valvilio.shopping.databinding.LayoutProductListingBinding
import com.valvilio.shopping.databinding.ViewStubShopCampaignQuantityViewBinding
import jp.co.valvilio.api.globalmall.model.GMShopItem
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import com.valvilio.rakutenapi.model.campaign.CampaignType
import java.util.Date

class ShopBundleCampaignAdapter(baseViewModel: BaseViewModel, val bundleItemClickListener: BundleItemClickListener)
    : ProductListingAdapter<CampaignListingItem>(baseViewModel, ScreenType.SHOP_CAMPAIGN) {

    companion object

    /**
     * Receives the stepper's value just after it changes. The holder calls this only for shop
     * items that have no multiple variants.
     */
    interface BundleCampaignListener {
        fun onIncrement(shopItem: GMShopItem, count: Int)
        fun onDecrement(shopItem: GMShopItem, count: Int)
    }

    /**
     * When true, every bound stepper is told that the maximum is reached.
     */
    private var maximumProductsCase = false
    private var bundleCampaignListener: BundleCampaignListener? = null
    /**
     * Cart lines that supply the count shown on each bundle stepper. While this is null, each
     * stepper starts from 0.
     */
    private var selectedProductList: List<CartItem?>? = null

    fun setBundleCampaignListener(listener: BundleCampaignListener) {
        bundleCampaignListener = listener
    }

    /**
     * Rows that are already bound keep their old counts until something rebinds them.
     */
    fun setSelectedProductList(selectedProductList: List<CartItem>) {
        this.selectedProductList = selectedProductList
    }

    /**
     * A bundle item gives 1, and any other item, or a null item, gives 0. onCreateViewHolder
     * ignores the type, so both use the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.campaignType) {
            CampaignType.SHOP_BUNDLE -> 1
            else -> 0
        }
    }

    /**
     * Returns every cart line for the same itemId, so two lines for one item both count.
     * setSelectedProductList takes only non-null items, so the cast holds for lists set through
     * it.
     */
    private fun findCartItemsMatching(searchDocs: SearchDocs): List<CartItem> =
            selectedProductList?.map { it as CartItem }.orEmpty().filter { it.itemId == searchDocs.itemId }

    fun setMaximumProductsCase(isMaximumProductsCase: Boolean) {
        // Rebinding only on a real change avoids refreshing the whole list when the same flag is
        // set again.
        val changed = maximumProductsCase != isMaximumProductsCase
        maximumProductsCase = isMaximumProductsCase
        if (changed) {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShopCampaignViewHolder -> {
                // A null item skips both the bind and the end-of-list check for that position.
                getItem(position)?.run {
                    holder.bind(this, listener, position, screenType)
                    checkEndReached(position)
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewModel = ProductItemViewModel(parent.context, screenType)
        val binding = LayoutProductListingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The stub must be inflated here because bind reads stubView.binding as the quantity-view
        // binding.
        binding.stubView.viewStub?.inflate()
        // attach the bottom of the buy button to the top of the seller layout
        binding.tile.apply {
            with(ConstraintSet()) {
                clone(this@apply)
                connect(R.id.buyNowButton, ConstraintSet.BOTTOM, R.id.sellerLayout, ConstraintSet.TOP)
                applyTo(this@apply)
            }
        }
        return ShopCampaignViewHolder(parent.context, binding, itemViewModel)
    }

    inner class ShopCampaignViewHolder(
            context: Context,
            itemView: LayoutProductListingBinding,
            itemViewModel: ProductItemViewModel) :
            ProductListingViewHolder(context, itemView, itemViewModel) {

        override fun bind(product: ProductListingItem2, listeners: ProductListingListener?,
                          position: Int, screenType: ScreenType) {
            super.bind(product, listeners, position, screenType)
            // Destructuring relies on CampaignListingItem listing campaign type, search docs and
            // shop item in that order.
            val (campaignType, searchDocs, shopItem) = product as CampaignListingItem
            if (campaignType != CampaignType.SHOP_BUNDLE) {
                return
            }

            binding.stubView.binding.run {
                (this as ViewStubShopCampaignQuantityViewBinding)
                quantityView.apply {
                    visibility = View.VISIBLE
                    val cartItems = findCartItemsMatching(searchDocs)
                    // For example, two matching cart lines with quantities 2 and null give 2.
                    val currentValue = cartItems.run {
                        sumBy {
                            it.quantities ?: 0
                        }
                    }

                    // Multi-variant items take their limits from totals across all variants, and a
                    // single-variant item takes its own. An item with zero variants gets no limits
                    // in this bind.
                    val quantity = shopItem?.run {
                        if (shopItem.hasMultipleVariants()) {
                            setInventoryLimit(shopItem.hasUnlimitedStock(), shopItem.getTotalVariantStock())
                            setPurchaseLimit(shopItem.getTotalPurchaseLimit())
                        } else if (shopItem.getVariants().size == 1) {
                            setPurchaseLimit(shopItem.getVariants()[0].getPurchaseLimit())
                            setInventoryLimit((shopItem.getVariants()[0].getQuantity().getUnlimited()),
                                    (shopItem.getVariants()[0].getQuantity().getValue()))
                        }

                        // The item counts as available when the current time puts it in either of
                        // the two for-sale statuses.
                        val salePeriodStatus = ProductStatusHelper
                                .getSalePeriodStatus(liveStartDate, liveEndDate, Date())
                        setIsAvailableInPeriod(salePeriodStatus == SalePeriodStatus.FOR_SALE ||
                                salePeriodStatus == SalePeriodStatus.FOR_SALE_UNTIL_DATE)
                        val isSoldOut = shopItem.isSoldOut()

                        setSoldOut(isSoldOut)
                        // A sold-out item shows 0 whatever is in the cart, so cart 3 becomes 0.
                        // Without a shop item, the cart sum is shown and limits are left
                        // unchanged.
                        if (isSoldOut) 0 else currentValue
                    } ?: currentValue

                    setMaximumReached(maximumProductsCase)
                    setValue(quantity)

                    // Each bind replaces the click handler left on a recycled view. Multi-variant
                    // items open the chooser so the count is not changed here. Otherwise the step
                    // needs the adapter's listener to be set, and the value is reported after the
                    // increment.
                    findViewById<View>(R.id.imageView_increase).setOnClickListener {
                        if (shopItem != null && shopItem.hasMultipleVariants()) {
                            bundleItemClickListener.onShopItemClick(shopItem)
                        } else if (shopItem != null && this@ShopBundleCampaignAdapter.listener != null) {
                            increment()
                            bundleCampaignListener?.onIncrement(shopItem, value)
                        }
                    }
                    // Mirrors the increase handler: it reports the value after decrement, or opens
                    // the chooser for multi-variant items.
                    findViewById<View>(R.id.imageView_decrease).setOnClickListener {
                        if (shopItem != null && shopItem.hasMultipleVariants()) {
                            bundleItemClickListener.onShopItemClick(shopItem)
                        } else if (shopItem != null && this@ShopBundleCampaignAdapter.listener != null) {
                            decrement()
                            bundleCampaignListener?.onDecrement(shopItem, value)
                        }
                    }
                }
            }
        }
    }
}
