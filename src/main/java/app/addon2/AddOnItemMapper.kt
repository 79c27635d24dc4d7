/*
 * Turns one shop add-on entry from a single-item response into a SubItemInfo for the variant
 * picker. It returns null when the entry has no add-on item. Variants are keyed by their string
 * variant values, and each key maps to its price, stock, purchase limit, variant id and SKU. After
 * the object is built, the min and max prices are parsed from the low and high default pricing. A
 * price string that is not a whole number becomes 0 with its stack trace printed, while a missing
 * price stays null.
 */
package app.addon2

import com.valvilio.shopping.productdetail.Quantity
import com.valvilio.shopping.productdetail.Price
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.rakutenapi.model.addon.AddOnGetResponse
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo as ItemInfo

fun AddOnGetResponse.ShopAddonItem.toAddOnItem(): ItemInfo.SubItemInfo? {
    val addonItem = this.addonItem ?: return null

    val productId = addonItem.itemId
    // バリエーション情報をマッピングする
    val variants = addonItem.variants?.associate { variant ->
        val id = variant.variantValues?.toList()?.filterIsInstance<String>().orEmpty()
        val price = Price(
            currencyCode = variant.defaultPricing?.currencyCode,
            price = variant.defaultPricing?.price,
            originalPrice = variant.defaultPricing?.originalPrice,
        )
        // A variant without quantity data becomes limited, with a value of 0.
        val quantity = Quantity(
            unlimited = variant.quantity?.unlimited ?: false,
            value = variant.quantity?.value ?: 0
        )
        VariantValues(id) to VariantsData(
            price = price,
            quantity = quantity,
            purchaseLimit = variant.purchaseLimit,
            itemVariantId = variant.itemVariantId,
            sku = variant.sku,
        )
    }
    return ItemInfo.SubItemInfo(
        images = addonItem.images,
        itemId = productId,
        name = addonItem.name,
        liveEndTime = addonItem.duration?.liveEndTime,
        liveStartTime = addonItem.duration?.liveStartTime,
        variantLabels = addonItem.variantLabels?.filterNotNull(),
        variants = variants,
        maxSubItemQuantity = maxSubItemQuantity,
        labelIds = addonItem.labelIds,
        labels = addonItem.labels,
        duration = addonItem.duration
    ).apply {
        // Examples: "1200" gives 1200L, "12.5" throws and gives 0L, and a missing price gives
        // null.
        val primary = try {
            addonItem.defaultPricingLow?.price?.toLong()
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            0L
        }

        val secondary = try {
            addonItem.defaultPricingHigh?.price?.toLong()
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            0L
        }

        val tertiary = try {
            addonItem.defaultPricingHigh?.originalPrice?.toLong()
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            0L
        }

        val quaternary = try {
            addonItem.defaultPricingLow?.originalPrice?.toLong()
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            0L
        }
        // The max values come from defaultPricingHigh and the min values from defaultPricingLow.
        this.maxPrice = secondary
        this.minPrice = primary
        this.maxOriginalPrice = tertiary
        this.minOriginalPrice = quaternary
    }
}
