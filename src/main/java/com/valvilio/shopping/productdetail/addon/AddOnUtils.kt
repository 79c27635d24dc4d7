/*
 * Shows a dialog when an item can no longer be bought, and converts add-on data into the item-info
 * types the variant picker uses. A main item maps from the app's own MainAddOnItem by copying its
 * fields and rebuilding its images as API Image objects. A sub item maps from the API's
 * ShopAddonItem, reading timing and prices from nested, nullable fields.
 */
package com.valvilio.shopping.productdetail.addon

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.valvilio.rakutenapi.model.addon.AddOnGetResponse
import com.valvilio.rakutenapi.model.addon.Image
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ClassSafeCastUtil
import com.valvilio.shopping.productdetail.toVariantsPair
import com.valvilio.shopping.productdetail.addon.model.MainAddOnItem
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo

object AddOnUtils {

    /**
     * The dialog is built and shown in one chain; the positive button has a null listener, so
     * tapping it only closes the dialog.
     */
    fun showAlertDialog(context: Context) {
         AlertDialog.Builder(context)
            .setTitle(context.resources.getString(R.string.rakutent_ietm_no_longer_available))
            .setMessage(context.resources.getString(R.string.rakutent_item_no_longer_buyable))
            .setPositiveButton(
                2131886193,
                null
            )
            .create()
            .show()
    }

    /**
     * Each ItemImageUIModel becomes an Image with alt as altText; a null image list stays null
     * instead of becoming empty.
     */
    fun MainAddOnItem.toMainItemInfo(): AbstractItemInfo.MainItemInfo {
        return AbstractItemInfo.MainItemInfo(
            description = name,
            images = images?.map { imageUIModel ->
                Image(altText = imageUIModel.alt, location = imageUIModel.location)
            },
            itemId = itemId,
            liveEndTime = liveEndTime,
            liveStartTime = liveStartTime,
            variantLabels = variantLabels,
            variants = variants,
            searchableStartTime = searchableStartTime,
            searchableEndTime = searchableEndTime,
            isHideInventory = isHideInventory
        )
    }

    /**
     * Returns null when the shop item has no addonItem. Live start and end times both come from
     * duration, so a missing duration leaves both null. Variants become a map through
     * toVariantsPair, and maxSubItemQuantity comes from the outer shop item, not the add-on.
     */
    fun AddOnGetResponse.ShopAddonItem.toSubItemInfo(): AbstractItemInfo.SubItemInfo? {
        return addonItem?.let { addOn ->
            AbstractItemInfo.SubItemInfo(
                description = addOn.name,
                images = addOn.images,
                itemId = addOn.itemId,
                liveEndTime = addOn.duration?.liveEndTime,
                liveStartTime = addOn.duration?.liveStartTime,
                variantLabels = addOn.variantLabels,
                variants = addOn.variants?.associate { it.toVariantsPair() },
                maxSubItemQuantity = maxSubItemQuantity,
                labelIds = addOn.labelIds,
                labels = addOn.labels,
                duration = addOn.duration
            ).apply {
                // Prices are set after construction: high pricing fills the max fields and low
                // pricing the min fields, and a missing pricing or price leaves its field null.
                maxPrice = addOn.defaultPricingHigh?.price?.let { ClassSafeCastUtil.toLong(it) }
                minPrice = addOn.defaultPricingLow?.price?.let { ClassSafeCastUtil.toLong(it) }
                maxOriginalPrice = addOn.defaultPricingHigh?.originalPrice?.let { ClassSafeCastUtil.toLong(it) }
                minOriginalPrice = addOn.defaultPricingLow?.originalPrice?.let { ClassSafeCastUtil.toLong(it) }
            }
        }
    }
}
