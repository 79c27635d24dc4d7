/*
 * Converts aggregated shop-API responses into the product-detail UI models.
 * ResultSuccess.toProductInfoUIModel reads the shop lookup from the first response and scans its
 * subresponses for the shop item, the page layout and the shipping methods. The shop item goes
 * through toShopItemUIModel, which calls the image, variant, label, category and pricing
 * converters. Each variant yields a display model, a SelectedItemVariant and a
 * VariantValues/VariantsData pair, all built from the same response variant. toCarouselUiModels
 * then runs on the finished ShopItemUIModel to build consecutively numbered carousel entries.
 */
package com.valvilio.shopping.productdetail.ui.model

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.rakutenapi.io.aggregator.ResultSuccess
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.common.ShopItem
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse
import com.valvilio.rakutenapi.model.shop.shipping.ShopShippingBulkResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import com.valvilio.shopping.productdetail.Price
import com.valvilio.shopping.productdetail.Quantity
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMShopFindResult
import jp.co.valvilio.api.globalmall.model.GMShopPageLayout
import jp.co.valvilio.api.globalmall.model.MultiLang

fun ShopItemResponse.Quantity.toQuantity() = Quantity(
    unlimited = unlimited,
    value = value
)

fun ShopItemResponse.ShopCategory.toShopCategoryUIModel() = ShopCategoryUIModel(
    shopCategoryId = shopCategoryId,
    shopCategoryKey = shopCategoryKey,
    isHidden = isHidden ?: false,
    displayName = displayName
)

fun ShopItemResponse.DefaultPricing.toPriceUIModel() = PriceUIModel(
    currencyCode = currencyCode,
    listPrice = listPrice,
    price = price,
    originalPrice = originalPrice,
    lowestPrice = lowestPrice
)

/**
 * Unlike toPriceUIModel, which keeps both fields apart, this uses listPrice as originalPrice when
 * it is present and falls back to originalPrice otherwise.
 */
fun ShopItemResponse.DefaultPricing.toPrice() = Price(
    price = price,
    currencyCode = currencyCode,
    originalPrice =  listPrice ?: originalPrice,
    lowestPrice = lowestPrice
)

/**
 * Builds carousel entries from up to 10 item images, followed by one entry per
 * first variant value (up to 100) whose first variant has an image.
 */
fun ShopItemUIModel.toCarouselUiModels(): ArrayList<CarouselUiModel> {
    val list = arrayListOf<CarouselUiModel>()
    // One counter shared by the image loop and the variant loop, so ids run "0", "1", … with no
    // gaps; for example, 12 images give ids 0 to 9, and the first variant entry gets id 10.
    var index = 0
    if (images != null) {
        // The lambda's own index is ignored; ids come from the shared counter.
        images.take(10).forEachIndexed { _, image ->
            list.add(
                CarouselUiModel(
                    id = (index).toString(),
                    imgUrl = image.location
                )
            )
            index++
        }
    } else {
        // Only a null images list gets this placeholder with a null URL; an empty non-null list
        // adds no entry.
        list.add(CarouselUiModel(id = "0", imgUrl = null))
        index++
    }
    // Groups keep the order in which their first value first appears, and variants with no values
    // fall into a single null-keyed group; the key becomes variantName.
    this.variants?.groupBy { it.variantValues?.firstOrNull() }?.toList()?.take(100)?.forEach {
        it.second.run {
            if (this.isNotEmpty()) {
                val firstVariant = this[0]
                // Only the group's first variant is checked, so a group whose first variant has no
                // image is skipped even if a later variant has one, and the counter does not
                // advance.
                firstVariant.variantImageUrl?.let { variantImageUrl ->
                    list.add(
                        CarouselUiModel(
                            id = (index).toString(),
                            variantName = it.first,
                            imgUrl = variantImageUrl
                        )
                    )
                    index++
                }
            }
        }
    }
    return list
}

fun ShopItemResponse.Image.toItemImageUIModel() = ItemImageUIModel(
    location = ThumbnailUrlBuilder.buildAbsoluteUriBuilder(location).build().toString(),
    alt = alt
)

fun ShopItemResponse.Variant.toShopItemVariantUIModel(
    imageUrl: String?
) = ShopItemVariantUIModel(
    sku = sku,
    defaultPricing = defaultPricing?.toPriceUIModel(),
    variantValues = variantValues,
    quantity = quantity?.toQuantity(),
    selectedItemVariant = toSelectedItemVariant(),
    variantPair = toVariantValuesAndData(imageUrl),
    isSoldOut = quantity?.unlimited == false && quantity.value.let { it == null || it <= 0 }
)

fun ShopItemResponse.Variant.toSelectedItemVariant() = SelectedItemVariant(
    itemVariantId = this.itemVariantId,
    sku = this.sku,
    currencyCode = this.defaultPricing?.currencyCode,
    originalPrice = this.defaultPricing?.originalPrice,
    price = this.defaultPricing?.price,
    variantValues = this.variantValues?.toList(),
    purchaseLimit = this.purchaseLimit,
    quantityUnlimited = this.quantity?.unlimited,
    quantityValue = this.quantity?.value,
    lowestPrice = this.defaultPricing?.lowestPrice
)

fun ShopItemResponse.Variant.toVariantValuesAndData(
    imageUrl: String?
): Pair<VariantValues, VariantsData> {
    return Pair(
        VariantValues(variantNameList = this.variantValues?.toList() ?: emptyList()),
        VariantsData(
            price = this.defaultPricing?.toPrice(),
            quantity = this.quantity?.toQuantity(),
            purchaseLimit = this.purchaseLimit,
            itemVariantId = this.itemVariantId,
            readyToShip = if (this.readyToShip == -1) null else this.readyToShip,
            sku = this.sku,
            imageUrl = imageUrl
        )
    )
}

fun ShopItem.toShopItemUIModel() = ShopItemUIModel(
    baseSku = baseSku ?: "",
    descriptionHtml = descriptionHtml,
    liveStartTime = duration?.liveStartTime?.let(ShopItemUIModel::parseDateTime),
    liveEndTime = duration?.liveEndTime?.let(ShopItemUIModel::parseDateTime),
    images = images?.map(ShopItemResponse.Image::toItemImageUIModel),
    itemId = itemId ?: "",
    merchantId = merchantId,
    name = name ?: "",
    tagLine = tagline ?: "",
    searchableStartTime = ShopItemUIModel.parseDateOrNull(searchableStartTime),
    searchableEndTime = ShopItemUIModel.parseDateOrNull(searchableEndTime),
    shopId = shopId ?: "",
    variantLabels = variantLabels,
    variants = variants?.map { variant ->
        variant.toShopItemVariantUIModel(
            imageUrl = labelImages?.let {
                // The label image is looked up by the variant's first value and made absolute; the
                // result is null when labelImages, the first value or the matching entry is
                // missing.
                variant.variantValues?.firstOrNull()?.let { it1 ->
                    it[it1]?.location
                }?.let { it2 ->
                    ThumbnailUrlBuilder.buildAbsoluteUriBuilder(
                        it2
                    ).build().toString()
                }
            }
        )
    },
    isInventoryHidden = isInventoryHidden,
    brand = brand,
    campaigns = campaigns?.map { campaign -> GMBridgeCampaign(campaign) },
    rakutenCategoryId = rakutenCategoryId,
    shopPaymentMethods = shopPaymentMethods?.map { it.toPaymentMethodUIModel() },
    shopShippingMethods = shopShippingMethods?.map { it.toShippingMethodUIModel() },
    subDescriptionHtml = subDescriptionHtml,
    isFreeShipping = isFreeShipping,
    labels = labels?.map { it.toLabelUIModel() },
    shopCategories = shopCategories?.map { it.toShopCategoryUIModel() },
    videoUrl = videoUrl,
    ncc = ncc, bsmi = bsmi, periodicCampaigns = periodicCampaigns
)

fun ShopItemResponse.Label.toLabelUIModel() = LabelUIModel(
    icon = icon,
    type = LabelUIModel.Type.fromName(type),
    isEnabled = isEnabled ?: false,
    message = message?.let { MultiLang(it) },
    isVisibleToShopper = isVisibleToShopper ?: false,
    rules = rules?.map { it.toRuleUIModel() }?.toCollection(ArrayList())
)

fun ResultSuccess.toProductInfoUIModel(): ProductInfoUIModel {
    // Only the first response and its subresponses are read; any further responses are ignored.
    val aggregatorResponse =
        responses.getOrNull(0)?.response
    val subresponse =
        responses.getOrNull(0)?.subresponses
            ?: emptyList()

    // If the first response is missing or has another type, a non-fatal exception is recorded in
    // Crashlytics and shopFindResult stays null instead of failing the whole conversion.
    val shopFindResult = (
        if (aggregatorResponse is MerchantShopFindResponse)
            GMShopFindResult(
                aggregatorResponse
            )
        else {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("The shopFindResult is not the correct type"))
            null
        }
        )

    var jsonShopPageLayout: GMShopPageLayout? = null

    var shopItemData: ShopItem? = null

    val shippingMethods = arrayListOf<ShippingMethod>()

    // When several subresponses share a type, the last ShopItemResponse and the last page layout
    // win (a later null layout resets it), while shipping methods from every bulk response are
    // appended; other types are ignored.
    subresponse.forEach {
        val detailResponses = it.response

        when (detailResponses) {
            is ShopItemResponse -> {
                shopItemData = detailResponses.shopItem
            }

            is PagedesignShopPageGetResponse -> {
                jsonShopPageLayout = detailResponses.layout?.let { layout ->
                    GMShopPageLayout(layout = layout)
                }
            }

            is ShopShippingBulkResponse -> {
                shippingMethods.addAll(detailResponses.shop?.shippingMethods ?: emptyList())
            }
        }
    }

    // The shop item is converted only after the scan, so it reflects the last ShopItemResponse
    // seen.
    return ProductInfoUIModel(
        shopPageLayout = jsonShopPageLayout,
        shopItem = shopItemData?.toShopItemUIModel(),
        shopFindResult = shopFindResult,
        shippingMethodList = shippingMethods
    )
}
