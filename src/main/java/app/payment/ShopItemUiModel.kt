/*
 * Holds a shop item's display data and moves it across Android Parcels with hand-written
 * serialization. The helper methods derive view state from the variant list: how variants should
 * be shown, whether every variant is sold out, and a sale status that adds the sold-out check on
 * top of the time-window result from SaleStatus. toShopItemInfo flattens the item into a
 * MainAddOnItem carrying a price range, the selected variant and a live shop add-on campaign.
 * writeToParcel and CREATOR must stay in the same field order and use the same null-flag layout,
 * so a change to one has to be mirrored in the other.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.bookmark2.SaleStatus
import app.bookmark2.SaleStatus.Status2
import telredex.isLiveAt
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.PeriodicCampaign
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import java.util.Date
import com.valvilio.shopping.productdetail.ui.model.ProductVariantType
import kotlinx.parcelize.parcelableCreator
import shop.item.MainAddOnItem
import shop.item.Price

public final data class ShopItemUiModel(
    val baseSku: String,
    val descriptionHtml: String?,
    val liveStartTime: Date?,
    val liveEndTime: Date?,
    val images: List<ItemImageUIModel>?,
    val itemId: String,
    val merchantId: String?,
    val name: String,
    val tagLine: String?,
    val searchableStartTime: Date?,
    val searchableEndTime: Date?,
    val shopId: String,
    val variantLabels: List<String>?,
    val variants: List<ShopItemVariantUIModel>?,
    val hasVariant: Boolean,
    val isInventoryHidden: Boolean?,
    val hasAnyVariantUnlimitedPurchaseLimit: Boolean,
    val totalVariantStock: Int,
    val totalPurchaseLimit: Int,
    val brand: String?,
    val campaigns: List<GeneralCampaign>?,
    val rakutenCategoryId: Int?,
    val shopPaymentMethods: List<PaymentMethodUIModel>?,
    val shopShippingMethods: List<ShippingMethodUIModel>?,
    val subDescriptionHtml: String?,
    val isFreeShipping: Boolean?,
    val labelIds: List<String>?,
    val labels: List<ShopItemLabel>?,
    val shopCategories: List<ShopCategoryUIModel>?,
    val videoUrl: String?,
    val ncc: String?,
    val bsmi: String?,
    val periodicCampaigns: List<PeriodicCampaign>?
) : Parcelable {

    /**
     * Returns VARIANT_WITH_IMAGE as soon as any variant has non-empty variantValues. Otherwise, a
     * list of exactly one variant maps to NO_VARIANT, and null, empty or multi-variant lists map
     * to VARIANT_WITHOUT_IMAGE. For example, two variants with no values give
     * VARIANT_WITHOUT_IMAGE, and a null list also does, because its size is null rather than 1.
     */
    public fun resolveVariantDisplayType(): ProductVariantType {
        val variants = variants
        if (variants != null) {
            for (variant in variants) {
                if (!variant.variantValues.isNullOrEmpty()) {
                    return ProductVariantType.VARIANT_WITH_IMAGE
                }
            }
        }
        return if (variants?.size == 1) ProductVariantType.NO_VARIANT else ProductVariantType.VARIANT_WITHOUT_IMAGE
    }

    /**
     * all on an empty list is true, so an empty variant list counts as entirely sold out, while a
     * null list counts as not sold out.
     */
    public fun hasOnlySoldOutVariants(): Boolean {
        return variants?.all { it.isSoldOut } ?: false
    }

    /**
     * Compute current sale status.
     */
    public fun computeSaleStatus(): Status2 {
        // Shops that do not support in-app checkout
        if (shopId in setOf("7f362970-5f03-11ed-a6ea-0242ac110004")) {
            // The shop id check runs before any date or stock logic, so listed shops report
            // NOT_SUPPORT_APP_CHECKOUT whatever their live times or inventory.
            return Status2.NOT_SUPPORT_APP_CHECKOUT
        }

        // The clock is read on each call, so the same instance can return a different status
        // later.
        val now = Date()
        var saleStatus = SaleStatus.resolveSaleStatus(liveStartTime, liveEndTime, now)
        // The sold-out override applies only to the two for-sale states. Other states produced
        // from the time window stay as they are, so an item outside its live window is not
        // reported as SOLD_OUT even when every variant is sold out.
        if (hasOnlySoldOutVariants() && (saleStatus == Status2.FOR_SALE || saleStatus == Status2.FOR_SALE_UNTIL_DATE)) {
            saleStatus = Status2.SOLD_OUT
        }

        return saleStatus
    }

    /**
     * True when at least one label has a non-null labelType; a null or empty label list gives
     * false.
     */
    public fun hasDisplayableLabel(): Boolean {
        return labels?.any { it.labelType != null } ?: false
    }

    /**
     * Picks the first SHOP_ADDON campaign that isLiveAt the current time and has neither an
     * inactive time nor a delete time. A null campaign list, or no match, returns null.
     */
    public fun findShopAddonCampaign(): GeneralCampaign? {
        return campaigns?.firstOrNull {
            it.campaignType == CampaignType.SHOP_ADDON &&
                it.isLiveAt(Date()) &&
                it.inactiveTime == null &&
                it.deleteTime == null
        }
    }

    /**
     * A null selectedSku, or a sku that matches no variant, leaves selectedItemVariant null. When
     * several variants share the sku, the first match wins.
     */
    public fun toShopItemInfo(selectedSku: String?): MainAddOnItem {
        val firstImageUrl = images?.firstOrNull()?.location
        val shopAddonCampaign = findShopAddonCampaign()
        val selectedItemVariant = selectedSku
            ?.let { sku -> variants?.firstOrNull { it.sku == sku }?.selectedItemVariant }

        // The range comes from sale prices if any variant has one, otherwise from original prices,
        // and otherwise it is null. For example, prices "100" and "250" give Price(100, 250), and
        // variants with no price but an original price of "300" give Price(300, 300). Strings that
        // fail to parse enter the range as 0.
        val price = (variants?.mapNotNull { variant ->
            variant.defaultPricing?.price?.let { parseLongSafely(it) }
        }?.takeIf { it.isNotEmpty() } ?: variants?.mapNotNull { variant ->
            variant.defaultPricing?.originalPrice?.let { parseLongSafely(it) }
        }?.takeIf { it.isNotEmpty() })?.let { Price(it.minOrNull(), it.maxOrNull()) }

        // Unlike price, these bounds use only the sale price and fall back to -1 when there are no
        // variants or no variant has a price. If only original prices exist, the bounds are -1
        // while price still holds the original-price range.
        val itemMinPrice = variants?.mapNotNull { it.defaultPricing?.price?.let{ parseLongSafely(it) } }?.minOrNull() ?: -1L
        val itemMaxPrice = variants?.mapNotNull { it.defaultPricing?.price?.let{ parseLongSafely(it) } }?.maxOrNull() ?: -1L

        // associate keeps the last variant's value when two variants share the same first key.
        val variantValuesMap = variants?.associate { it.variantPair.first to it.variantPair.second }

        // Arguments are positional, so their order must match MainAddOnItem's constructor. A null
        // merchantId becomes an empty string and a null isInventoryHidden becomes false.
        return MainAddOnItem(
            shopId,
            merchantId.orEmpty(),
            itemId,
            firstImageUrl,
            name,
            itemMinPrice,
            itemMaxPrice,
            price?.minPrice,
            price?.maxPrice,
            selectedItemVariant,
            variantLabels,
            variantValuesMap,
            shopAddonCampaign?.campaignId,
            images,
            searchableStartTime,
            searchableEndTime,
            liveStartTime,
            liveEndTime,
            isInventoryHidden ?: false
        )
    }

    /**
     * Each nullable list is written as 0 for null, or as 1 followed by its size and then each
     * element. Nullable Int and Boolean fields are written as a flag followed by the value, and
     * booleans are stored as 1 or 0. Dates go through writeSerializable.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baseSku)
        dest.writeString(descriptionHtml)
        dest.writeSerializable(liveStartTime)
        dest.writeSerializable(liveEndTime)
        if (images == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(dest, flags)
            }
        }
        dest.writeString(itemId)
        dest.writeString(merchantId)
        dest.writeString(name)
        dest.writeString(tagLine)
        dest.writeSerializable(searchableStartTime)
        dest.writeSerializable(searchableEndTime)
        dest.writeString(shopId)
        // writeStringList records null itself, and createStringArrayList reads it back on the
        // other side, so no extra flag is needed here.
        dest.writeStringList(variantLabels)
        if (variants == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(variants.size)
            for (variant in variants) {
                variant.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (hasVariant) 1 else 0)
        if (isInventoryHidden == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isInventoryHidden) 1 else 0)
        }
        dest.writeInt(if (hasAnyVariantUnlimitedPurchaseLimit) 1 else 0)
        dest.writeInt(totalVariantStock)
        dest.writeInt(totalPurchaseLimit)
        dest.writeString(brand)
        if (campaigns == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(campaigns.size)
            for (campaign in campaigns) {
                campaign.writeToParcel(dest, flags)
            }
        }
        if (rakutenCategoryId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(rakutenCategoryId)
        }
        if (shopPaymentMethods == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(shopPaymentMethods.size)
            for (paymentMethod in shopPaymentMethods) {
                paymentMethod.writeToParcel(dest, flags)
            }
        }
        if (shopShippingMethods == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(shopShippingMethods.size)
            for (shippingMethod in shopShippingMethods) {
                shippingMethod.writeToParcel(dest, flags)
            }
        }
        dest.writeString(subDescriptionHtml)
        if (isFreeShipping == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isFreeShipping) 1 else 0)
        }
        dest.writeStringList(labelIds)
        if (labels == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(labels.size)
            for (label in labels) {
                label.writeToParcel(dest, flags)
            }
        }
        if (shopCategories == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(shopCategories.size)
            for (shopCategory in shopCategories) {
                shopCategory.writeToParcel(dest, flags)
            }
        }
        dest.writeString(videoUrl)
        dest.writeString(ncc)
        dest.writeString(bsmi)
        if (periodicCampaigns == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(periodicCampaigns.size)
            for (periodicCampaign in periodicCampaigns) {
                // writeParcelable also stores the element's class name, which is why the reader
                // uses readParcelable with a class loader instead of a CREATOR.
                dest.writeParcelable(periodicCampaign, flags)
            }
        }
    }

    /**
     * Returns 0, so no special content such as file descriptors is reported.
     */
    public override fun describeContents(): Int {
        return 0
    }

    companion object {
        private val TAG: String = Companion::class.java.simpleName

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ShopItemUiModel> = (object : Parcelable.Creator<ShopItemUiModel> {
            public override fun createFromParcel(parcel: Parcel): ShopItemUiModel {
                // Reads fields in exactly the order writeToParcel wrote them. Non-null String
                // fields use !!, so a parcel with a different layout fails with a
                // NullPointerException or shifts every later field.
                return ShopItemUiModel(
                    baseSku = parcel.readString()!!,
                    descriptionHtml = parcel.readString(),
                    liveStartTime = parcel.readSerializable() as Date?,
                    liveEndTime = parcel.readSerializable() as Date?,
                    images = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size is present only after a flag of 1, and the list is pre-sized to
                        // it before the elements are read.
                        val size = parcel.readInt()
                        val items = ArrayList<ItemImageUIModel>(size)
                        repeat(size) {
                            items.add(ItemImageUIModel.CREATOR.createFromParcel(parcel))
                        }
                        items
                    },
                    itemId = parcel.readString()!!,
                    merchantId = parcel.readString(),
                    name = parcel.readString()!!,
                    tagLine = parcel.readString(),
                    searchableStartTime = parcel.readSerializable() as Date?,
                    searchableEndTime = parcel.readSerializable() as Date?,
                    shopId = parcel.readString()!!,
                    variantLabels = parcel.createStringArrayList(),
                    variants = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val items = ArrayList<ShopItemVariantUIModel>(size)
                        repeat(size) {
                            items.add(ShopItemVariantUIModel.CREATOR.createFromParcel(parcel))
                        }
                        items
                    },
                    hasVariant = parcel.readInt() != 0,
                    isInventoryHidden = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The second int is read only when the flag was 1, mirroring the writer.
                        parcel.readInt() != 0
                    },
                    hasAnyVariantUnlimitedPurchaseLimit = parcel.readInt() != 0,
                    totalVariantStock = parcel.readInt(),
                    totalPurchaseLimit = parcel.readInt(),
                    brand = parcel.readString(),
                    campaigns = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val items = ArrayList<GeneralCampaign>(size)
                        repeat(size) {
                            items.add(GeneralCampaign.CREATOR.createFromParcel(parcel))
                        }
                        items
                    },
                    rakutenCategoryId = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The category id value follows its flag, just as the writer stores it.
                        parcel.readInt()
                    },
                    shopPaymentMethods = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val items = ArrayList<PaymentMethodUIModel>(size)
                        repeat(size) {
                            items.add(PaymentMethodUIModel.CREATOR.createFromParcel(parcel))
                        }
                        items
                    },
                    shopShippingMethods = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val items = ArrayList<ShippingMethodUIModel>(size)
                        repeat(size) {
                            items.add(ShippingMethodUIModel.CREATOR.createFromParcel(parcel))
                        }
                        items
                    },
                    subDescriptionHtml = parcel.readString(),
                    isFreeShipping = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    labelIds = parcel.createStringArrayList(),
                    labels = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val items = ArrayList<ShopItemLabel>(size)
                        repeat(size) {
                            // parcelableCreator returns the Parcelize-generated creator for the
                            // type, since this code has no CREATOR reference for it.
                            items.add(parcelableCreator<ShopItemLabel>().createFromParcel(parcel))
                        }
                        items
                    },
                    shopCategories = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val items = ArrayList<ShopCategoryUIModel>(size)
                        repeat(size) {
                            // Uses the same generated-creator lookup as labels.
                            items.add(parcelableCreator<ShopCategoryUIModel>().createFromParcel(parcel))
                        }
                        items
                    },
                    videoUrl = parcel.readString(),
                    ncc = parcel.readString(),
                    bsmi = parcel.readString(),
                    periodicCampaigns = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val items = ArrayList<PeriodicCampaign?>(size)
                        repeat(size) {
                            // Uses this class's loader to resolve the class name stored by
                            // writeParcelable; the element type allows null.
                            items.add(parcel.readParcelable(ShopItemUiModel::class.java.classLoader))
                        }
                        // Exposes the list under the declared type through an unchecked cast,
                        // without copying it or checking each element.
                        items as List<PeriodicCampaign>
                    }
                )
            }

            public override fun newArray(size: Int): Array<ShopItemUiModel?> {
                // Used by the framework to allocate typed arrays; every slot starts null.
                return arrayOfNulls(size)
            }
        })
    }
}

// Parses a price string, falling back to 0 when it is not a valid number.
private fun parseLongSafely(value: String): Long {
    // For example, "1200" gives 1200, while "1,200" or "12.5" throws NumberFormatException and
    // yields 0.
    return try {
        value.toLong()
    } catch (e: NumberFormatException) {
        // The stack trace goes to standard error, and parsing continues with 0 in place of the
        // value.
        e.printStackTrace()
        0L
    }
}
