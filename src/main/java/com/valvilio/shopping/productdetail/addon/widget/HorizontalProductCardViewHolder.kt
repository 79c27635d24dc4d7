/*
 * Fills one horizontal add-on card from an item and sends its taps to the adapter's listener. bind
 * sets the data-binding variables and shows the quantity ActionModel reports for the item. It also
 * sets the review count and star rating, and attaches two click handlers. The companion functions
 * log a tracking event for the add-to-cart tap and tell the listener which tap happened, using
 * action code 0 or 1.
 */
package com.valvilio.shopping.productdetail.addon.widget

import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem
import com.valvilio.shopping.App
import com.valvilio.shopping.databinding.AddOnSubItemHorizontalBinding
import com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter
import app.addon2.ActionModel

import app.tracking.AnalyticsTracker2
import wellazo.LabelFormatter

class HorizontalProductCardViewHolder(private val binding: AddOnSubItemHorizontalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once per holder rather than on each bind, because holders are reused across items;
        // or keeps any flags the layout already had.
        binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun bind(
        addOnViewModel: ActionModel,
        listener: AddOnItemListener?,
        addonItem: ShopAddonItem.AddonItem
    ) {
        binding.addOnItem = addonItem
        binding.ageVerification = App.mainThreadFlag.value
        binding.isAgeRestriction = LabelFormatter.hasAdultOnlyLabel(addonItem.labels?.filterNotNull())
        // Tapping rootLayout reports action 0 after a tracking event, while tapping binding.root
        // below reports action 1.
        binding.rootLayout.setOnClickListener {
            onAddToCartClick(listener, addonItem, it)
        }
        // When itemId is null, this bind does not touch the badge.
        addonItem.itemId?.let {
            AddOnBindingAdapter.showCountBadge(
                binding.countBadge, addOnViewModel.getItemAddedQuantity(it)
            )
        }
        AddOnBindingAdapter.setRatingCount(
            binding.itemRatingCount,
            addonItem.review?.reviewCount
        )
        // A score of "4.5" gives 4.5 stars; a null or non-numeric score gives 0.
        val rating = addonItem.review?.scoreAverage?.toFloatOrNull() ?: 0f
        binding.ratingBar.rating = rating
        binding.root.setOnClickListener {
            onRootClick(listener, addonItem, it)
        }
        // Applies the variables set above right away instead of on the next frame, so the reused
        // view shows this item before it is drawn.
        binding.executePendingBindings()
    }

    companion object {
        @JvmStatic
        fun onAddToCartClick(
            listener: AddOnItemListener?,
            item: ShopAddonItem.AddonItem,
            view: View
        ) {
            // Logged even when listener is null.
            AnalyticsTracker2.trackTab(
                AnalyticsTracker2.TabType.TAB_TYPE_PRODUCTDETAIL,
                AnalyticsTracker2.TrackingValue.VALUE_ADDON_ADD_TO_CART_BUTTON
            )
            listener?.onAddOnItemClick(0, item)
        }

        @JvmStatic
        fun onRootClick(listener: AddOnItemListener?, item: ShopAddonItem.AddonItem, view: View) {
            listener?.onAddOnItemClick(1, item)
        }
    }
}
