/*
 * Shows shop campaign products as plain product tiles, with no quantity controls. Every item uses
 * one view type and one holder. Binding goes through the base product view holder, and after each
 * bound position the adapter's end-of-list check runs.
 */
package com.valvilio.shopping.campaigns.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel as ProductItemViewModel
import com.valvilio.shopping.common.productlisting.Product as ProductListingItem2
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.productlisting.CampaignListingItem
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter.ScreenType
import com.valvilio.shopping.common.productlisting.adapter.ProductListingViewHolder
import com.valvilio.shopping.databinding.LayoutProductListingBinding
import com.valvilio.rakutenapi.model.campaign.CampaignType

class ShopCampaignAdapter(baseViewModel: BaseViewModel)
    : ProductListingAdapter<CampaignListingItem>(baseViewModel, ScreenType.SHOP_CAMPAIGN) {

    companion object

    /**
     * Every row uses the same layout, so a single constant type is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShopCampaignViewHolder -> {
                // A null item at this position skips both the bind and checkEndReached.
                getItem(position)?.run {
                    holder.bind(this, listener, position, screenType)
                    checkEndReached(position)
                }
            }
            else -> Unit
        }
    }

    /**
     * The tile is used as inflated: no stub is inflated and no constraints are changed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ShopCampaignViewHolder(parent.context,
                    LayoutProductListingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    ProductItemViewModel(parent.context, screenType))

    inner class ShopCampaignViewHolder(
            context: Context,
            itemView: LayoutProductListingBinding,
            itemViewModel: ProductItemViewModel) :
            ProductListingViewHolder(context, itemView, itemViewModel) {

        override fun bind(product: ProductListingItem2, listeners: ProductListingListener?,
                          position: Int, screenType: ScreenType) {
            // The base holder fills the whole tile, including image, price and listener wiring.
            super.bind(product, listeners, position, screenType)
            val (campaignType, searchDocs, shopItem) = product as CampaignListingItem

            when (campaignType) {
                CampaignType.SHOP_SHIPPING -> Unit
            }
        }
    }
}
