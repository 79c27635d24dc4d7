/*
 * The vertical counterpart of the horizontal card. bind fills one add-on card from an item, shows
 * the added quantity ActionModel reports, and sets the review count and star rating. It also wires
 * two taps to the adapter's listener. The private companion functions keep tap handling inside
 * this holder. The add-to-cart tap logs a sub-product-list tracking event before reporting action
 * 0, and a tap on the root reports action 1.
 */
package com.valvilio.shopping.productdetail.addon.widget

import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem
import com.valvilio.shopping.App
import com.valvilio.shopping.databinding.AddOnSubItemVerticalBinding
import com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter
import app.addon2.ActionModel

import app.tracking.AnalyticsTracker2
import wellazo.LabelFormatter

class VerticalProductCardViewHolder(private val binding: AddOnSubItemVerticalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // Applied in init rather than bind, so the strike-through is added once per holder instead
        // of on every rebind.
        binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun bind(
        addOnViewModel: ActionModel,
        listener: AddOnItemListener?,
        addonItem: ShopAddonItem.AddonItem
    ) {
        binding.addOnItem = addonItem
        binding.isAgeVerified = App.mainThreadFlag.value
        // filterNotNull drops null labels before the check; a null label list stays null.
        binding.isAgeRestrictedItem = LabelFormatter.hasAdultOnlyLabel(addonItem.labels?.filterNotNull())
        // contentLayout carries the add-to-cart tap (action 0), and binding.root below carries
        // action 1.
        binding.contentLayout.setOnClickListener {
            onAddToCartClick(listener, addonItem, it)
        }
        // Skipped when itemId is null.
        addonItem.itemId?.let {
            AddOnBindingAdapter.showCountBadge(
                binding.quantityText, addOnViewModel.getItemAddedQuantity(it)
            )
        }
        AddOnBindingAdapter.setRatingCount(
            binding.reviewCountText,
            addonItem.review?.reviewCount
        )
        // A score of "3.8" becomes 3.8 stars; a null or unparsable score falls back to 0.
        val rating = addonItem.review?.scoreAverage?.toFloatOrNull() ?: 0f
        binding.ratingBar.rating = rating
        binding.root.setOnClickListener {
            onRootClick(listener, addonItem, it)
        }
        binding.executePendingBindings()
    }

    companion object {
        @JvmStatic
        private fun onAddToCartClick(
            listener: AddOnItemListener?,
            item: ShopAddonItem.AddonItem,
            view: View
        ) {
            // Logged before the listener call, whether or not a listener is set.
            AnalyticsTracker2.trackTab(
                AnalyticsTracker2.TabType.TAB_TYPE_SUB_PRODUCT_LIST,
                AnalyticsTracker2.TrackingValue.VALUE_ADDON_SUB_PRODUCT_ADD_TO_CART_BUTTON
            )
            listener?.onAddOnItemClick(0, item)
        }

        @JvmStatic
        private fun onRootClick(
            listener: AddOnItemListener?,
            item: ShopAddonItem.AddonItem,
            view: View
        ) {
            listener?.onAddOnItemClick(1, item)
        }
    }
}
