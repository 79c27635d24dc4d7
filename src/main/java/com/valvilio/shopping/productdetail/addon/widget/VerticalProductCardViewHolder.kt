package com.valvilio.shopping.productdetail.addon.widget

import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem
import com.valvilio.shopping.App
import com.valvilio.shopping.databinding.AddOnSubItemVerticalBinding
import com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter
import com.valvilio.shopping.productdetail.addon.AddOnViewModel

import fa.ViewBindingAdapters

import nb.AddOnItemClickListener

import pb.ProductFlagChecker

import sa.AnalyticsTracker

class VerticalProductCardViewHolder(private val binding: AddOnSubItemVerticalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun bind(
        addOnViewModel: AddOnViewModel,
        listener: AddOnItemClickListener?,
        addonItem: ShopAddonItem.AddonItem
    ) {
        binding.addOnItem = addonItem
        binding.isAgeVerified = App.getIsAgeVerified()
        binding.isAgeRestrictedItem = ProductFlagChecker.isAgeRestricted(addonItem.labels)
        // Only the content layout starts add-to-cart (action code 0); clicks elsewhere on the root
        // take the code 1 path.
        binding.contentLayout.setOnClickListener {
            onAddToCartClick(listener, addonItem, it)
        }
        // Items without an id skip the badge update, so a recycled view keeps the badge from its
        // previous item.
        addonItem.itemId?.let {
            AddOnBindingAdapter.setCountBadge(
                binding.countBadge, addOnViewModel.getItemAddedQuantity(it)
            )
        }
        AddOnBindingAdapter.setRatingCount(
            binding.itemRatingCount,
            addonItem.review?.reviewCount
        )
        // A missing or non-numeric score average shows as a 0 rating.
        val rating = addonItem.review?.scoreAverage?.toFloatOrNull() ?: 0f
        ViewBindingAdapters.setRating(binding.itemRating, rating)
        binding.root.setOnClickListener {
            onRootClick(listener, addonItem, it)
        }
        // Applies the variable changes now so a recycled row does not briefly show the previous
        // item.
        binding.executePendingBindings()
    }

    companion object {
        @JvmStatic
        private fun onAddToCartClick(
            listener: AddOnItemClickListener?,
            item: ShopAddonItem.AddonItem,
            view: View
        ) {
            // Logged under the sub-product list tab; the horizontal card logs the same action
            // under product detail.
            AnalyticsTracker.trackEvent(
                AnalyticsTracker.TabType.TAB_TYPE_SUB_PRODUCT_LIST,
                AnalyticsTracker.TrackingValue.VALUE_ADDON_SUB_PRODUCT_ADD_TO_CART_BUTTON
            )
            listener?.onClick(0, item)
        }

        @JvmStatic
        private fun onRootClick(
            listener: AddOnItemClickListener?,
            item: ShopAddonItem.AddonItem,
            view: View
        ) {
            listener?.onClick(1, item)
        }
    }
}
