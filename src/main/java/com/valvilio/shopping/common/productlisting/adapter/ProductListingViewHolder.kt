/*
 * Fills one product card from a ProductListingItemViewModel that the holder keeps for its whole
 * life. bind first sets the screen type and loads the product into the view model, then sets the
 * parts that depend on the screen type. setupProductCard then copies the view model's values into
 * the card views before pending data bindings are flushed. Clicks on the card and on the shop row
 * go back to the view model, and the delete click goes to the listener.
 */
package com.valvilio.shopping.common.productlisting.adapter

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.productlisting.ProductListingBindingAdapter
import com.valvilio.shopping.common.productlisting.Product
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.databinding.LayoutProductListingBinding

open class ProductListingViewHolder(val context: Context, val binding: LayoutProductListingBinding, val itemViewModel: ProductListingItemViewModel, val pgn: String? = null) : RecyclerView.ViewHolder(binding.root) {
    private val deleteButton = binding.productImage

    private fun setupProductCard(itemViewModel: ProductListingItemViewModel) {
        binding.apply {
            cardView.setOnClickListener {
                itemViewModel.onItemClick(cardView.rootView)
            }
            // thumbnail
            with(thumbnailImage) {
                setAdultFlag(itemViewModel.adultFlag)
                setDecorationUrl(itemViewModel.decoratedImgUrl.value)
                setImageUrl(itemViewModel.urlString)
                setStatusText(itemViewModel.maskStatusValue)
            }
            // product name
            itemViewModel.itemName?.let {
                binding.reviewCountText.text = it
            }
            // marketing mark
            ProductListingBindingAdapter.setProductListingMarketingMark(
                binding.flagImage,
                itemViewModel
            )
            //rating
            val itemScore = itemViewModel.itemRating
            // A rating above zero shows the bar, e.g. 3.5 is set as the bar's rating, while 0.0 or
            // less hides the bar.
            if (itemScore > 0.0f) {
                binding.ratingBar.rating = itemViewModel.itemRating
                binding.ratingBar.visibility = View.VISIBLE
            } else {
                binding.ratingBar.visibility = View.GONE
            }
            //review count
            binding.pointsText.text = itemViewModel.itemRatingCount
            // shop name
            with(binding.infoLayout) {
                this.setOnClickListener {
                    itemViewModel.onShopTopClick(cardView.rootView)
                }
                this.visibility = if (itemViewModel.screenType.showShopName) View.VISIBLE else View.GONE
            }
            binding.discountText.text = itemViewModel.shopName
            binding.priceText.text = itemViewModel.pricePrefix
            // price
            binding.shopNameText.text = itemViewModel.itemPrice
            binding.nameText.visibility = if (itemViewModel.showBestPriceHint) View.VISIBLE else View.GONE
        }
    }

    open fun bind(product: Product, listeners: ProductListingListener?, position: Int, screenType: ProductListingAdapter.ScreenType) {
        binding.apply {
            // screenType is assigned before bindProduct, so the visibility flags read below come
            // from the screenType passed to this call.
            itemViewModel.screenType = screenType
            itemViewModel.bindProduct(product, position)
            // The holder's context must be a LifecycleOwner; any other context throws
            // ClassCastException here.
            lifecycleOwner = context as LifecycleOwner
            val showShopName = itemViewModel.screenType.showShopName
            infoLayout.visibility = if (showShopName) View.VISIBLE else View.GONE
            // The badge shows only when itemRatingCount is non-null and non-empty; otherwise it is
            // hidden.
            badgeLayout.visibility = if (itemViewModel.itemRatingCount?.isNotEmpty() == true) View.VISIBLE else View.GONE
            val showDeleteBtn = itemViewModel.screenType.showDeleteBtn
            if (showDeleteBtn) {
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener {
                    listeners?.onDeleteClick(product)
                }
            }
            // setupProductCard runs after bindProduct because it reads the view model's fields,
            // and executePendingBindings applies data-binding expressions now rather than on the
            // next frame.
            setupProductCard(itemViewModel)
            executePendingBindings()
        }
    }
}
