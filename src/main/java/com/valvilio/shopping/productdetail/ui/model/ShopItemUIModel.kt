/*
 * Holds one shop item for the product detail screen and works out, from its fields, what the
 * screen needs: sale status, variant layout, list prices, a video id, payment and shipping method
 * matches, and an active add-on campaign. Most of these methods read only the constructor values,
 * but getProductStatus and getAddOnDealCampaign also compare against the current time. The same
 * data is repackaged into a ProductDetailInfo for the variant picker and into a MainAddOnItem for
 * the add-on flow. toMainAddOnItem draws on getListPrice, getAddOnDealCampaign and
 * findSelectedItemVariant along the way. Equality, hashing and the string form are written out by
 * hand over every constructor property, private ones included.
 */
package com.valvilio.shopping.productdetail.ui.model

import android.net.Uri
import android.text.TextUtils
import com.valvilio.rakutenapi.model.addon.Image
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.PeriodicCampaign
import com.valvilio.shopping.common.ClassSafeCastUtil.toPrimitiveLong
import com.valvilio.shopping.common.ProductAvailabilityUtil
import com.valvilio.shopping.common.isActiveAt
import shop.item.MainAddOnItem
import com.valvilio.shopping.productdetail.addon.model.Price
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.utils.RGMUtils

/**
 * isInventoryHidden and isFreeShipping are private: the first leaves only through the two
 * conversions as isHideInventory, the second only through freeShippingValue.
 */
class ShopItemUIModel(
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
    private val isInventoryHidden: Boolean?,
    val brand: String?,
    val campaigns: List<GMBridgeCampaign>?,
    val rakutenCategoryId: Int?,
    val shopPaymentMethods: List<PaymentMethodUIModel>?,
    val shopShippingMethods: List<ShippingMethodUIModel>?,
    val subDescriptionHtml: String?,
    private val isFreeShipping: Boolean?,
    val labels: List<LabelUIModel>?,
    val shopCategories: List<ShopCategoryUIModel>?,
    val videoUrl: String?,
    val ncc: String?,
    val bsmi: String?,
    val periodicCampaigns: List<PeriodicCampaign>?,
) {
    companion object {
        private val SIMPLE_CLASS_NAME = javaClass.simpleName
        /**
         * Returns null for null input, for an empty string, or when parsing throws ParseException,
         * so callers never see that exception; other exceptions are not caught here.
         */
        fun parseDateTime(timeStr: String?): Date? {
            try {
                timeStr ?: return null
                val dateFormat: DateFormat =
                    RGMUtils.createUtcDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                // The format comes from RGMUtils.createUtcDateFormat, whereas parseDateOrNull
                // below builds a SimpleDateFormat that uses the JVM default time zone, so the same
                // text can yield different Date values from the two methods.
                return if (!TextUtils.isEmpty(timeStr)) dateFormat.parse(timeStr) else null
            } catch (ex: ParseException) {
                // unparseable input is treated as no date
            }
            return null
        }

        fun parseDateOrNull(dateStr: String?): Date? {
            // runCatching turns any exception from parsing, not only ParseException, into null.
            return runCatching {
                dateStr?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).parse(it) }
            }.getOrNull()
        }
    }

    /**
     * Prices come from defaultPricing.originalPrice across all variants, and price is used only
     * when no variant has an original price. For example, prices 1200 and 980 give Price(min 980, max 1200).
     * The result is null when variants is null or no variant carries either price.
     */
    private fun getListPrice(): Price? = variants?.run {
        val listPrices = mapNotNull { (it.defaultPricing?.originalPrice)?.let { price -> price.toPrimitiveLong() } }

        if (listPrices.isNotEmpty()) {
            Price(
                minPrice = listPrices.minOrNull(),
                maxPrice = listPrices.maxOrNull()
            )

        } else {
            val originalPrices =
                mapNotNull { (it.defaultPricing?.price)?.let { price -> price.toPrimitiveLong() } }

            if (originalPrices.isNotEmpty()) {
                Price(
                    minPrice = originalPrices.minOrNull(),
                    maxPrice = originalPrices.maxOrNull()
                )
            } else null

        }
    }

    /**
     * A null variant list gives false, but an empty list gives true, because all on an empty
     * collection is true.
     */
    fun allVariantsSoldOut(): Boolean = variants?.all { it.isSoldOut } ?: false

    /**
     * Returns null when variantSku is null or no variant has that sku; with duplicate skus the
     * first one in list order wins.
     */
    fun findSelectedItemVariant(variantSku: String?): SelectedItemVariant? {
        return variantSku?.run {
            variants?.firstOrNull {
                it.sku == variantSku
            }?.selectedItemVariant
        }
    }

    /**
     * True when at least one label reports an age rating; getProductPlaceHolderRule relies on this
     * as its guard.
     */
    fun hasActiveLabel(): Boolean = labels?.any { it.hasAgeRating() } ?: false

    /**
     * Read-only view of the private isFreeShipping that keeps null as null instead of folding it
     * to false.
     */
    val freeShippingValue: Boolean?
        get() = isFreeShipping

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopItemUIModel) return false

        // Compares all 28 constructor properties, including the private ones; a property added
        // here must also be added to hashCode so that equal objects keep equal hashes.
        return this.baseSku == other.baseSku &&
            this.descriptionHtml == other.descriptionHtml &&
            this.liveStartTime == other.liveStartTime &&
            this.liveEndTime == other.liveEndTime &&
            this.images == other.images &&
            this.itemId == other.itemId &&
            this.merchantId == other.merchantId &&
            this.name == other.name &&
            this.tagLine == other.tagLine &&
            this.searchableStartTime == other.searchableStartTime &&
            this.searchableEndTime == other.searchableEndTime &&
            this.shopId == other.shopId &&
            this.variantLabels == other.variantLabels &&
            this.variants == other.variants &&
            this.isInventoryHidden == other.isInventoryHidden &&
            this.brand == other.brand &&
            this.campaigns == other.campaigns &&
            this.rakutenCategoryId == other.rakutenCategoryId &&
            this.shopPaymentMethods == other.shopPaymentMethods &&
            this.shopShippingMethods == other.shopShippingMethods &&
            this.subDescriptionHtml == other.subDescriptionHtml &&
            this.isFreeShipping == other.isFreeShipping &&
            this.labels == other.labels &&
            this.shopCategories == other.shopCategories &&
            this.videoUrl == other.videoUrl &&
            this.ncc == other.ncc &&
            this.bsmi == other.bsmi &&
            this.periodicCampaigns == other.periodicCampaigns
    }

    /**
     * A null or empty methodId, or a null or empty method list, gives false before any id is
     * compared.
     */
    fun hasPaymentMethod(methodId: String?): Boolean {
        return if (!methodId.isNullOrEmpty() && !shopPaymentMethods.isNullOrEmpty()) {
            shopPaymentMethods?.any { it.shopPaymentMethodId == methodId } ?: false
        } else false
    }

    fun hasShippingMethod(methodId: String?): Boolean {
        return if (!methodId.isNullOrEmpty() && !shopShippingMethods.isNullOrEmpty()) {
            shopShippingMethods?.any { it.shopMethodId == methodId } ?: false
        } else false
    }

    /**
     * Picks the first campaign in list order that is a shop add-on, is active now according to
     * isActiveAt, and has neither inactiveTime nor deleteTime set.
     */
    fun getAddOnDealCampaign(): GMBridgeCampaign? = campaigns?.find {
        it.isShopAddon && it.isActiveAt(Date()) &&
            it.inactiveTime == null && it.deleteTime == null
    }

    /**
     * Scans only age-rated labels, in list order, and returns the first rule whose type is
     * ADULT_PRODUCTS_PLACEHOLDER_PAGE.
     */
    fun getProductPlaceHolderRule(): RuleUIModel? {
        if (!hasActiveLabel()) return null

        labels?.forEach { labelUIModel ->
            if (labelUIModel.hasAgeRating()) {
                labelUIModel.rules?.forEach { rule ->
                    if (rule.type == RuleUIModel.Type.ADULT_PRODUCTS_PLACEHOLDER_PAGE) {
                        // forEach is inline, so this return leaves getProductPlaceHolderRule
                        // itself, not just the lambda.
                        return rule
                    }
                }

            }
        }
        return null
    }

    fun getProductStatus(): ProductAvailabilityUtil.ProductStatus {
        // This check runs before any time or stock check, so an excluded shop always reports
        // NOT_SUPPORT_APP_CHECKOUT.
        if (!supportsAppCheckout()) return ProductAvailabilityUtil.ProductStatus.NOT_SUPPORT_APP_CHECKOUT

        val status =
            ProductAvailabilityUtil.getProductStatus(liveStartTime, liveEndTime, Date())
        // Sold out replaces only the two for-sale statuses; any other status from
        // ProductAvailabilityUtil is returned unchanged even when every variant is sold out.
        return if (allVariantsSoldOut() && (status == ProductAvailabilityUtil.ProductStatus.FOR_SALE || status == ProductAvailabilityUtil.ProductStatus.FOR_SALE_UNTIL_DATE))
            ProductAvailabilityUtil.ProductStatus.SOLD_OUT else status
    }

    /**
     * One variant with a non-empty image URL is enough for VARIANT_WITH_IMAGE. Otherwise exactly
     * one variant gives NO_VARIANT, and a null list, an empty list or two or more variants give
     * VARIANT_WITHOUT_IMAGE.
     */
    fun getProductVariantType(): ProductVariantType {
        if (variants?.any { !it.variantImageUrl.isNullOrEmpty() } == true) {
            return ProductVariantType.VARIANT_WITH_IMAGE
        } else {
            return if (variants?.size == 1) {
                ProductVariantType.NO_VARIANT
            } else {
                ProductVariantType.VARIANT_WITHOUT_IMAGE
            }
        }
    }

    fun getVideoId(): String? {
        videoUrl ?: return null
        val uri = Uri.parse(this.videoUrl)

        // A URL with the query parameter v=abc gives "abc"; without v, a URL whose path ends in
        // /abc also gives "abc".
        return uri.getQueryParameter("v") ?: uri.lastPathSegment
    }

    /**
     * Returns false only when shopId is in this fixed set, and getProductStatus turns that into
     * NOT_SUPPORT_APP_CHECKOUT.
     */
    fun supportsAppCheckout(): Boolean {
        return !setOf(
            "7f362970-5f03-11ed-a6ea-0242ac110004"
        ).contains(shopId)
    }

    /**
     * Folds each property in with the multiplier 31, in the same order as equals, with 0 for null
     * values.
     */
    override fun hashCode(): Int {
        var result = baseSku.hashCode()
        result = 31 * result + (descriptionHtml?.hashCode() ?: 0)
        result = 31 * result + (liveStartTime?.hashCode() ?: 0)
        result = 31 * result + (liveEndTime?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + itemId.hashCode()
        result = 31 * result + (merchantId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (tagLine?.hashCode() ?: 0)
        result = 31 * result + (searchableStartTime?.hashCode() ?: 0)
        result = 31 * result + (searchableEndTime?.hashCode() ?: 0)
        result = 31 * result + shopId.hashCode()
        result = 31 * result + (variantLabels?.hashCode() ?: 0)
        result = 31 * result + (variants?.hashCode() ?: 0)
        result = 31 * result + (isInventoryHidden?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (campaigns?.hashCode() ?: 0)
        result = 31 * result + (rakutenCategoryId?.hashCode() ?: 0)
        result = 31 * result + (shopPaymentMethods?.hashCode() ?: 0)
        result = 31 * result + (shopShippingMethods?.hashCode() ?: 0)
        result = 31 * result + (subDescriptionHtml?.hashCode() ?: 0)
        result = 31 * result + (isFreeShipping?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (shopCategories?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (ncc?.hashCode() ?: 0)
        result = 31 * result + (bsmi?.hashCode() ?: 0)
        result = 31 * result + (periodicCampaigns?.hashCode() ?: 0)
        return result
    }

    fun toProductDetailInfo(): AbstractItemInfo.ProductDetailInfo {
        return AbstractItemInfo.ProductDetailInfo(
            images = this@ShopItemUIModel.images?.map { Image(it.alt, it.location) },
            itemId = this@ShopItemUIModel.itemId,
            name = this@ShopItemUIModel.name,
            liveEndTime = this@ShopItemUIModel.liveEndTime,
            liveStartTime = this@ShopItemUIModel.liveStartTime,
            variantLabels = this@ShopItemUIModel.variantLabels?.toList(),
            variants = this@ShopItemUIModel.variants?.associate {
                it.variantPair.first to it.variantPair.second
            },
            productVariantType = this@ShopItemUIModel.getProductVariantType(),
            searchableStartTime = this@ShopItemUIModel.searchableStartTime,
            searchableEndTime = this@ShopItemUIModel.searchableEndTime,
            isHideInventory = this@ShopItemUIModel.isInventoryHidden,
            merchantId = this@ShopItemUIModel.merchantId
        )
    }

    /**
     * With no variantSku, selectedVariantData is null and only item-level data is sent.
     */
    fun toMainAddOnItem(variantSku: String? = null): MainAddOnItem {
        val imageUrl = images?.run { firstOrNull()?.location }
        val addOnDealCampaign = getAddOnDealCampaign()
        // The add-on widget's item (shop.item) carries its own variant and image classes.
        val selectedItemVariant = findSelectedItemVariant(variantSku)?.run {
            shop.item.SelectedItemVariant(itemVariantId, sku, currencyCode, originalPrice, price, addedToCartQuantity,
                variantValues, purchaseLimit, quantityUnlimited, quantityValue, lowestPrice)
        }
        val listPrice = getListPrice()
        val variants = this.variants?.associate { it.variantPair.first to it.variantPair.second }
        // Uses defaultPricing.price, not originalPrice. For example, prices 980 and 1200 give a
        // min of 980 and a max of 1200, while no prices at all give -1 for both.
        val minPrice =
            this.variants?.mapNotNull { variant ->
                variant.defaultPricing?.price?.let { price -> price.toPrimitiveLong() }
            }?.minOrNull() ?: -1L
        val maxPrice =
            this.variants?.mapNotNull { variant ->
                variant.defaultPricing?.price?.let { price -> price.toPrimitiveLong() }
            }?.maxOrNull() ?: -1L
        // A null merchantId is sent as an empty string.
        val merchantId = this.merchantId.orEmpty()

        return MainAddOnItem(
            shopId = shopId,
            merchantId = merchantId,
            itemId = itemId,
            imageLocation = imageUrl,
            name = name,
            priceMin = minPrice,
            priceMax = maxPrice,
            listPriceMin = listPrice?.minPrice,
            listPriceMax = listPrice?.maxPrice,
            selectedVariantData = selectedItemVariant,
            variantLabels = variantLabels,
            variants = variants,
            campaignId = addOnDealCampaign?.campaignId,
            images = images?.map { app.payment.ItemImageUIModel(it.location, it.alt) },
            searchableStartTime = searchableStartTime,
            searchableEndTime = searchableEndTime,
            liveStartTime = liveStartTime,
            liveEndTime = liveEndTime,
            isHideInventory = isInventoryHidden == true
        )
    }

    /**
     * Lists every constructor property in declaration order, private ones included.
     */
    override fun toString(): String {
        return "ShopItemUIModel(" +
            "baseSku=$baseSku, " +
            "descriptionHtml=$descriptionHtml, " +
            "liveStartTime=$liveStartTime, " +
            "liveEndTime=$liveEndTime, " +
            "images=$images, " +
            "itemId=$itemId, " +
            "merchantId=$merchantId, " +
            "name=$name, " +
            "tagLine=$tagLine, " +
            "searchableStartTime=$searchableStartTime, " +
            "searchableEndTime=$searchableEndTime, " +
            "shopId=$shopId, " +
            "variantLabels=$variantLabels, " +
            "variants=$variants, " +
            "isInventoryHidden=$isInventoryHidden, " +
            "brand=$brand, " +
            "campaigns=$campaigns, " +
            "rakutenCategoryId=$rakutenCategoryId, " +
            "shopPaymentMethods=$shopPaymentMethods, " +
            "shopShippingMethods=$shopShippingMethods, " +
            "subDescriptionHtml=$subDescriptionHtml, " +
            "isFreeShipping=$isFreeShipping, " +
            "labels=$labels, " +
            "shopCategories=$shopCategories, " +
            "videoUrl=$videoUrl, " +
            "ncc=$ncc, " +
            "bsmi=$bsmi, " +
            "periodicCampaigns=$periodicCampaigns" +
            ")"
    }
}
