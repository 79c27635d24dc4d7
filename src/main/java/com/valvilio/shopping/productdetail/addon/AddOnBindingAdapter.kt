/*
 * Data-binding adapters that render an add-on widget. They build price texts from an add-on item's
 * low and high pricing and show a quantity badge. Step labels, colours and numbered icons switch
 * on whether a main or sub item is chosen. They also load rounded thumbnails through Glide, show a
 * rating count and set a label from the view model. Each adapter is static and keeps no state,
 * reading only its arguments and the view's own context and resources.
 */
package com.valvilio.shopping.productdetail.addon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.rakutenapi.model.addon.Image
import com.valvilio.shopping.R
import app.bookmark2.PriceTextFormatter
import com.valvilio.shopping.common.ClassSafeCastUtil.toLongOrNull
import com.valvilio.shopping.common.ClassSafeCastUtil.toPrimitiveLong
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder

object AddOnBindingAdapter {

    @BindingAdapter("setWidgetItemOriginalPrice")
    @JvmStatic
    fun setWidgetItemOriginalPrice(
        view: TextView,
        addonItem: AddOnBulkGetResponse.ShopAddonItem.AddonItem?
    ) {
        // A null item leaves the view untouched. A missing pricing block gives null for both its
        // price and its original price, so that pair counts as equal.
        addonItem?.let {
            val priceItemLowPrice: Long? =
                addonItem.defaultPricingLow?.price.toLongOrNull()

            val priceItemHighPrice: Long? =
                addonItem.defaultPricingHigh?.price.toLongOrNull()

            val originalPriceItemLowPrice: Long? =
                addonItem.defaultPricingLow?.originalPrice.toLongOrNull()

            val originalPriceItemHighPrice: Long? =
                addonItem.defaultPricingHigh?.originalPrice.toLongOrNull()

            // The original price is only shown when it differs from the current price
            if (priceItemLowPrice != originalPriceItemLowPrice ||
                priceItemHighPrice != originalPriceItemHighPrice
            ) {
                // For example, a low price of 800 against an original of 1000 makes the pair
                // differ, so the original range is written. When both pairs match, including both
                // null, the text is not written and keeps whatever it held before.
                view.text =
                    PriceTextFormatter.buildPriceSpan(
                        view.context, originalPriceItemLowPrice,
                        originalPriceItemHighPrice, 12f, 12f
                    )
            }
        }
    }

    @BindingAdapter("setWidgetItemPrice")
    @JvmStatic
    fun setWidgetItemPrice(
        view: TextView,
        addonItem: AddOnBulkGetResponse.ShopAddonItem.AddonItem?
    ) {
        addonItem?.let {

            // The low price is converted with toPrimitiveLong only when it is non-null, otherwise
            // itemLowPrice is null. The high price goes through toLongOrNull instead.
            val itemLowPrice = addonItem.defaultPricingLow?.price?.let { it.toPrimitiveLong() }
            val itemHighPrice = addonItem.defaultPricingHigh?.price.toLongOrNull()

            view.text =
                PriceTextFormatter.buildPriceSpan(view.context, itemLowPrice, itemHighPrice, 14f, 12f)
        }
    }

    @BindingAdapter("showCountBadge")
    @JvmStatic
    fun showCountBadge(
        view: TextView,
        subItemQuantity: Int
    ) {
        // A quantity of zero or below hides the badge with GONE, so it takes no layout space. A
        // positive one, such as 3, is passed as the string "3" into the main_addon_quantity
        // format.
        if (subItemQuantity > 0) {
            view.visibility = View.VISIBLE

            val setUpText = view.context.resources.getString(R.string.main_addon_quantity)
            view.text = String.format(setUpText, subItemQuantity.toString())
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter("showMainItem")
    @JvmStatic
    fun showMainItem(
        view: TextView,
        hasMainItem: Boolean
    ) {
        // The same flag picks both the prompt text and its colour: the highlight colour once a
        // main item exists, neutral_20 before.
        view.text = if (hasMainItem) {
            view.context.getString(R.string.add_your_favorite)
        } else {
            view.context.getString(R.string.choose_main_item)
        }

        view.setTextColor(
            if (hasMainItem) {
                view.context.getColor(R.color.cb_ui_foundation_highlight)
            } else {
                view.context.getColor(R.color.neutral_20)
            }
        )
    }

    @BindingAdapter("showSubItem")
    @JvmStatic
    fun showSubItem(
        view: TextView,
        hasSubItem: Boolean
    ) {
        // The text never changes here; only the colour marks whether a sub item has been chosen.
        view.text = view.context.getString(R.string.add_the_final_touch)

        view.setTextColor(
            if (hasSubItem) {
                view.context.getColor(R.color.cb_ui_foundation_highlight)
            } else {
                view.context.getColor(R.color.cb_ui_text_muted)
            }
        )
    }

    @BindingAdapter("showMainItemPrice")
    @JvmStatic
    fun showMainItemPrice(
        view: TextView,
        addOnViewModel: AddOnViewModel?
    ) {
        // Nothing is written when the view model or its main item is null. A selected variant's
        // price wins and is shown as a single price with no upper bound. Without one, the item's
        // priceMin to priceMax range is shown.
        addOnViewModel?.mainAddonItem?.let { mainItem ->
            mainItem.selectedVariantData?.price?.let {
                view.text = PriceTextFormatter.buildPriceSpan(
                    view.context,
                    it.toPrimitiveLong(),
                    null,
                    14F,
                    12F
                )
            } ?: run {
                view.text =
                    PriceTextFormatter.buildPriceSpan(
                        view.context,
                        mainItem.priceMin,
                        mainItem.priceMax,
                        14F,
                        12F
                    )
            }
        }
    }

    @BindingAdapter("showMainItemStepIcon")
    @JvmStatic
    fun showMainItemStepIcon(
        view: ImageView,
        hasMainItem: Boolean
    ) {
        // Step one's icon is the active drawable only while a main item exists.
        if (hasMainItem) {
            view.setImageResource(R.drawable.number_1_active)
        } else {
            view.setImageResource(R.drawable.number_1_inactive)
        }
    }

    @BindingAdapter("showSubItemStepIcon")
    @JvmStatic
    fun showSubItemStepIcon(
        view: ImageView,
        hasSubItem: Boolean
    ) {
        if (hasSubItem) {
            view.setImageResource(R.drawable.number_2_active)
        } else {
            view.setImageResource(R.drawable.number_2_inactive)
        }
    }

    @BindingAdapter("setAddonImage")
    @JvmStatic
    fun setAddonImage(
        view: ImageView,
        imageSrc: List<Image>?
    ) {
        // Only the first image's location is used, and a null or empty list passes null to the URL
        // builder. The same default background serves as placeholder while loading and as error
        // image. Results are disk-cached with DiskCacheStrategy.ALL, and corners are rounded with
        // a 4-pixel radius.
        Glide.with(view.context)
            .load(
                (
                    ThumbnailUrlBuilder.buildAbsoluteUriBuilder(
                        imageSrc?.firstOrNull()?.location
                    ).build().toString()
                    )
            )
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.bg_main_background_default)
                    .placeholder(R.drawable.bg_main_background_default)
            )
            .transform(RoundedCorners(4))
            .into(view)
    }

    @BindingAdapter("setMainImage")
    @JvmStatic
    fun setMainImage(
        view: ImageView,
        imageSrc: String?
    ) {
        // This runs the same Glide pipeline as setAddonImage, but for a single image path string.
        Glide.with(view.context)
            .load(
                (
                    ThumbnailUrlBuilder.buildAbsoluteUriBuilder(
                        imageSrc
                    ).build().toString()
                    )
            )
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.bg_main_background_default)
                    .placeholder(R.drawable.bg_main_background_default)
            )
            .transform(RoundedCorners(4))
            .into(view)
    }

    @BindingAdapter("setRatingCount")
    @JvmStatic
    fun setRatingCount(
        view: TextView,
        value: String?
    ) {
        val count = value
        // The count is shown only when it parses as a number above zero: "12" is formatted as
        // given. "0", "abc", null or empty hide it with INVISIBLE, which keeps its layout space.
        if (!count.isNullOrEmpty()) {
            if ((count.toFloatOrNull() ?: 0f) > 0) {
                val setUpText = view.context.resources.getString(R.string.rating_count_format)
                view.text = String.format(setUpText, count)
                view.visibility = View.VISIBLE
                return
            }
        }
        view.visibility = View.INVISIBLE
    }

    /** The sticky bar's label shows the add-on widget hint of the view model. */
    @BindingAdapter("setAddOnLabel")
    @JvmStatic
    fun setAddOnLabel(view: TextView, viewModel: AddOnViewModel?) {
        // A null view model or hint sets the text to null.
        view.text = viewModel?.addOnWidgetHint?.value
    }
}
