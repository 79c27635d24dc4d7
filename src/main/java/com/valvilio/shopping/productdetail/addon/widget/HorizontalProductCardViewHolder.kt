package com.valvilio.shopping.productdetail.addon.widget

import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem
import com.valvilio.shopping.App
import com.valvilio.shopping.databinding.AddOnSubItemHorizontalBinding
import com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter
import com.valvilio.shopping.productdetail.addon.AddOnViewModel

import fa.ViewBindingAdapters

import nb.AddOnItemClickListener

import pb.ProductFlagChecker

import sa.AnalyticsTracker

class HorizontalProductCardViewHolder(private val binding: AddOnSubItemHorizontalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // Strike-through is set once per holder, since the same view is reused across binds.
        binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun bind(
        addOnViewModel: AddOnViewModel,
        listener: AddOnItemClickListener?,
        addonItem: ShopAddonItem.AddonItem
    ) {
        binding.addOnItem = addonItem
        binding.ageVerification = App.getIsAgeVerified()
        binding.isAgeRestriction = ProductFlagChecker.isAgeRestricted(addonItem.labels)
        // The root layout's listener feeds the add-to-cart path with action code 0.
        binding.rootLayout.setOnClickListener {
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
        // Clicks on binding.root use action code 1. If rootLayout is the same view as root, this
        // replaces the add-to-cart listener set above.
        binding.root.setOnClickListener {
            onRootClick(listener, addonItem, it)
        }
        // Applies the variable changes now so a recycled row does not briefly show the previous
        // item.
        binding.executePendingBindings()
    }

    companion object {
        @JvmStatic
        fun onAddToCartClick(
            listener: AddOnItemClickListener?,
            item: ShopAddonItem.AddonItem,
            view: View
        ) {
            // Tracked under the product-detail tab, unlike the vertical card, which logs under the
            // sub-product list.
            AnalyticsTracker.trackEvent(
                AnalyticsTracker.TabType.TAB_TYPE_PRODUCTDETAIL,
                AnalyticsTracker.TrackingValue.VALUE_ADDON_ADD_TO_CART_BUTTON
            )
            listener?.onClick(0, item)
        }

        @JvmStatic
        fun onRootClick(listener: AddOnItemClickListener?, item: ShopAddonItem.AddonItem, view: View) {
            listener?.onClick(1, item)
        }
    }
}
