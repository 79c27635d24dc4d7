/*
 * Holds one item variant picked for a campaign and converts it to the other models around it. The
 * companion's create builds it from a shop item and its selected variant. key derives a selection
 * key through buildSelectionKey, and the two to-methods project the item into a display model and
 * a cart item. Parcelable support writes the fields in a fixed order that CREATOR reads back in
 * the same order, with each nullable int carried as a presence flag followed by its value. Two
 * top-level mappers convert local discount and rule data to their TelreDex counterparts.
 */
package com.valvilio.shopping.campaigns.model

import com.valvilio.rakutenapi.model.cart.CartItem
import shop.item.SelectedItemVariant
import app.payment.ShopItemUiModel
import android.os.Parcel
import android.os.Parcelable

/**
 * Joins the item id and the normalized variant id with a slash, so itemId "A" with a variant of
 * null or "" gives "A/A", and with "V1" gives "A/V1".
 */
internal fun buildSelectionKey(itemId: String, itemVariantId: String?) =
    "$itemId/${normalizeVariantId(itemId, itemVariantId)}"

// Falls back to the item id when the variant id is missing or empty
private fun normalizeVariantId(itemId: String, itemVariantId: String?) =
    itemVariantId?.takeIf { it.isNotEmpty() } ?: itemId

/**
 * Passes the discount type's enum name to fromValue, or null when the type is missing; the value
 * is passed unchanged.
 */
fun LocalDiscount.toTelreDexDiscount() = TelreDexDiscount(
    type = TelreDexDiscount.DiscountType.fromValue(this.discountType?.name),
    value = this.value,
)

/**
 * The discount is converted only when present; the quantity bounds are passed unchanged.
 */
fun LocalCampaignRule.toTelreDexRule() = TelreDexRule(
    discount = discount?.toTelreDexDiscount(),
    minimumPurchaseQuantity = minimumPurchaseQuantity,
    maximumPurchaseQuantity = maximumPurchaseQuantity,
)

data class CampaignSelectedItemModel(
    val productName: String,
    val productMainImage: String?,
    val selectedQuantity: Int = 0,
    val inventory: Int?,
    val purchaseLimit: Int?,
    val variantValues: List<String?>?,
    val price: String?,
    val merchantId: String?,
    val itemId: String,
    val itemVariantId: String?,
    val currencyCode: String?,
    val baseSku: String?
) : Parcelable {
    companion object {
        /**
         * inventory becomes null only when quantityUnlimited is true; a null or false flag keeps
         * quantityValue. The main image is the location of the first image, or null when there are
         * no images.
         */
        fun create(
            shopItem: ShopItemUiModel,
            selectedVariant: SelectedItemVariant
        ) = CampaignSelectedItemModel(
            productName = shopItem.name,
            productMainImage = shopItem.images?.firstOrNull()?.location,
            selectedQuantity = selectedVariant.addedToCartQuantity,
            inventory = selectedVariant.quantityValue.takeIf { selectedVariant.quantityUnlimited != true },
            purchaseLimit = selectedVariant.purchaseLimit,
            variantValues = selectedVariant.variantValues,
            price = selectedVariant.price,
            merchantId = shopItem.merchantId,
            itemId = shopItem.itemId,
            itemVariantId = selectedVariant.itemVariantId,
            currencyCode = selectedVariant.currencyCode,
            baseSku = selectedVariant.sku,
        )

        fun getKey(
            itemId: String,
            itemVariantId: String?
        ) = buildSelectionKey(itemId, itemVariantId)

        /**
         * createFromParcel must read the fields in exactly the order writeToParcel writes them, or
         * every later field shifts. productName and itemId are read with !!, so a null there
         * throws.
         */
        @JvmField val CREATOR: Parcelable.Creator<CampaignSelectedItemModel> = object : Parcelable.Creator<CampaignSelectedItemModel> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                CampaignSelectedItemModel(
                    productName = readString()!!,
                    productMainImage = readString(),
                    selectedQuantity = readInt(),
                    inventory = when (readInt()) {
                        // A 0 flag means the value was null and no int follows; any other flag is
                        // followed by the value itself.
                        0 -> null
                        else -> readInt()
                    },
                    purchaseLimit = when (readInt()) {
                        0 -> null
                        else -> readInt()
                    },
                    variantValues = createStringArrayList(),
                    price = readString(),
                    merchantId = readString(),
                    itemId = readString()!!,
                    itemVariantId = readString(),
                    currencyCode = readString(),
                    baseSku = readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CampaignSelectedItemModel?>(size)
        }
    }

    // Computed on each access from itemId and itemVariantId, so copies with the same ids give the
    // same key.
    val key get() = getKey(itemId, itemVariantId)

    // variantId uses the same fallback as normalizeVariantId, so a missing or empty variant
    // becomes itemId. Null entries in variantValues are dropped, a null list becomes empty, and a
    // null price becomes "0".
    fun toTelreDexSelectedUIModel() = TelreDexSelectedUIModel(
        itemId = itemId,
        variantId = itemVariantId?.takeIf { it.isNotEmpty() } ?: itemId,
        imageUrl = productMainImage,
        itemName = productName,
        variant = variantValues?.filterNotNull().orEmpty(),
        price = this@CampaignSelectedItemModel.price ?: "0",
        quantity = selectedQuantity,
        inventory = inventory,
        purchaseLimit = purchaseLimit,
    )

    // selectedQuantity becomes the cart quantity and currencyCode the cart currency.
    fun toCartItem() = CartItem(
        merchantId = merchantId,
        itemId = itemId,
        itemVariantId = itemVariantId,
        price = price,
        currency = currencyCode,
        quantities = selectedQuantity,
        baseSku = baseSku
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(productName)
        writeString(productMainImage)
        writeInt(selectedQuantity)
        // Each nullable int is written as a flag, 0 for null, or 1 followed by the value; for
        // example inventory 5 writes 1 then 5, while null writes only 0.
        when (inventory) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(inventory)
            }
        }
        when (purchaseLimit) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(purchaseLimit)
            }
        }
        // A null list is written so that createStringArrayList reads it back as null rather than
        // as an empty list.
        writeStringList(variantValues)
        writeString(price)
        writeString(merchantId)
        writeString(itemId)
        writeString(itemVariantId)
        writeString(currencyCode)
        writeString(baseSku)
    }
}
