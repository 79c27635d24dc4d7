/*
 * Turns an aggregated API result into the product detail UI model, and turns that model into
 * carousel entries. toShopItemDetail treats the first response as the shop find result and scans
 * its subresponses for the item, the bulk shipping methods and the page layout. The item's payment
 * and shipping method ids are then matched against the shop find result's own lists. String types
 * on labels, rules, components and options are matched to enum values, and unknown values become
 * null. toSelectorItems takes the resulting ShopItemUiModel and numbers the item images first,
 * then one image per variant group.
 */
package app.payment

import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel as ImageItem
import reporting.ErrorReporter
import app.aggregator.ResultSuccess
import app.bookmark2.DateHelper
import app.bookmark2.ServerDateFormat
import com.valvilio.shopping.productdetail.Quantity
import com.valvilio.shopping.productdetail.Price
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import app.productdetail.ui.toUriBuilder
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.common.ShopItem
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse
import com.valvilio.rakutenapi.model.shop.shipping.ShopShippingBulkResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import com.valvilio.shopping.campaigns.model.toGeneralCampaign
import shop.item.SelectedItemVariant

fun ResultSuccess.toShopItemDetail(): ProductInfoUIModel {
    // Only the first entry of responses is read and any later entries are ignored. With no
    // responses at all, every part below ends up null or empty, and a model is still returned.
    val response = responses.firstOrNull()
    val shopItemResult = response?.response
    // Null subresponse entries are dropped, and a missing list is treated as empty, so the loop
    // never sees null.
    val responseList = response?.subresponses?.filterNotNull() ?: emptyList()

    var shopItem: ShopItem? = null
    val shopShipping = arrayListOf<ShippingMethod>()
    var shopLayout: PagedesignShopPageGetResponse.Layout? = null

    // A later subresponse of the same type overwrites shopItem or shopLayout, so the last one
    // wins. Shipping methods from every bulk response are appended in the order they arrive.
    for (subResponseItem in responseList) {
        val subResponse = subResponseItem.response
        when (subResponse) {
            is ShopItemResponse -> {
                shopItem = subResponse.shopItem
            }
            is ShopShippingBulkResponse -> {
                subResponse.shop?.shippingMethods?.let {
                    shopShipping.addAll(it)
                }
            }
            is PagedesignShopPageGetResponse -> {
                shopLayout = subResponse.layout
            }
            else -> {}
        }
    }

    // The shop find result is the response of the first aggregated request itself
    val shopFindResponse = if(shopItemResult is MerchantShopFindResponse) {
        shopItemResult
    } else {
        // A missing or wrongly typed first response is reported, not thrown, so mapping goes on
        // without it. The payment and shipping method lookups below then find nothing and give
        // empty lists.
        ErrorReporter.getInstance().recordException(
            Exception("The shopFindResult is not the correct type")
        )
        null
    }

    // Without a ShopItemResponse the item model is null, but the layout, the shop find result and
    // the bulk shipping list are still returned.
    val shopItemResUIModel: ShopItemUiModel? = if(shopItem is ShopItem) {
        // An item's method is kept only when the shop find result has a method with the same id,
        // and its data comes from that match. Order follows the item's own list. For example, item
        // ids [A, B] against shop methods [B] give just B, and a null shop find result gives an
        // empty list.
        val shopPaymentMethods = shopFindResponse?.shop?.paymentMethods
        val shippingMethods = shopFindResponse?.shop?.shippingMethods
        ShopItemUiModel(
            baseSku = shopItem.baseSku.orEmpty(),
            descriptionHtml = shopItem.descriptionHtml,
            liveStartTime= shopItem.duration?.liveStartTime?.let {
                // Each date is parsed only when present, and all four use the same server format.
                DateHelper.parseDate(it, ServerDateFormat.GSP)
            },
            liveEndTime= shopItem.duration?.liveEndTime?.let {
                DateHelper.parseDate(it, ServerDateFormat.GSP)
            },
            images= shopItem.images?.map {
                ItemImageUIModel(
                    location = it.location.toUriBuilder().build().toString(),
                    alt = it.alt
                )
            },
            itemId= shopItem.itemId.orEmpty(),
            merchantId= shopItem.merchantId,
            name= shopItem.name.orEmpty(),
            tagLine= shopItem.tagline.orEmpty(),
            searchableEndTime= shopItem.searchableEndTime?.let {
                DateHelper.parseDate(it, ServerDateFormat.GSP)
            },
            searchableStartTime= shopItem.searchableStartTime?.let {
                DateHelper.parseDate(it, ServerDateFormat.GSP)
            },
            shopId= shopItem.shopId.orEmpty(),
            variantLabels= shopItem.variantLabels,
            variants= shopItem.variants?.map {
                // The label image is looked up by the variant's first value. A null or empty
                // variantValues list gives a null key and so no image.
                val variantLabelImageUrl = shopItem.labelImages?.get(it.variantValues?.firstOrNull())?.location?.let { location ->
                    location.toUriBuilder().build().toString()
                }

                // In variantPair the price's originalPrice takes listPrice when it is non-null and
                // only otherwise originalPrice, while PriceUIModel keeps both as given. A
                // readyToShip of -1 becomes null. isSoldOut is true only when unlimited is exactly
                // false and the value is missing or at most zero. For example, unlimited=false
                // with value=null counts as -1 and so is sold out, while unlimited=null with
                // value=0, or no quantity at all, is not sold out.
                ShopItemVariantUIModel(
                    sku= it.sku,
                    defaultPricing = it.defaultPricing?.let { defaultPricing->
                        PriceUIModel(
                            currencyCode = defaultPricing.currencyCode,
                            listPrice= defaultPricing.listPrice,
                            price= defaultPricing.price,
                            originalPrice= defaultPricing.originalPrice,
                            lowestPrice= defaultPricing.lowestPrice
                        )
                    },
                    variantValues = it.variantValues,
                    quantity = it.quantity?.let { quantity ->
                        Quantity(
                            unlimited = quantity.unlimited,
                            value = quantity.value
                        )
                    },
                    selectedItemVariant = SelectedItemVariant(
                        it.itemVariantId, it.sku,
                        it.defaultPricing?.currencyCode,
                        it.defaultPricing?.originalPrice,
                        it.defaultPricing?.price, 0, it.variantValues?.toList(),
                        it.purchaseLimit, it.quantity?.unlimited,
                        it.quantity?.value,
                        it.defaultPricing?.lowestPrice
                    ),
                    variantPair = Pair(VariantValues(it.variantValues?.toList().orEmpty()),
                        VariantsData(
                            price = it.defaultPricing?.let { variantPricing ->
                                Price(
                                    currencyCode = variantPricing.currencyCode,
                                    price = variantPricing.price,
                                    originalPrice = variantPricing.listPrice
                                        ?: variantPricing.originalPrice,
                                    lowestPrice = variantPricing.lowestPrice
                                )
                            },
                            quantity = it.quantity?.let { quantity ->
                                Quantity(
                                    unlimited = quantity.unlimited,
                                    value = quantity.value
                                )
                            },
                            purchaseLimit = it.purchaseLimit,
                            itemVariantId = it.itemVariantId,
                            readyToShip = it.readyToShip?.let { readyToShip->
                                if (readyToShip == -1) null else it.readyToShip
                            },
                            sku = it.sku,
                            imageUrl = variantLabelImageUrl
                        )),
                    isSoldOut = it.quantity?.let { quantity->
                        quantity.unlimited == false && (quantity.value ?: -1) <= 0
                    } ?: false
                )
            },
            hasVariant= (shopItem.variants?.size ?: 0) > 1,
            isInventoryHidden= shopItem.isInventoryHidden,
            hasAnyVariantUnlimitedPurchaseLimit = shopItem.variants?.any { it.quantity?.unlimited == true } ?: false,
            totalVariantStock = shopItem.variants?.sumOf {
                // Missing values count as 0, and unlimited variants still add their value, so
                // values 3, null and 5 give 8. hasVariant above needs more than one variant, so a
                // single variant gives false.
                it.quantity?.value?:0
            } ?: 0,
            // Unlimited stock or a zero purchase limit means no total is shown
            totalPurchaseLimit = if(
                shopItem.variants?.any { it.quantity?.unlimited == true } == true ||
                shopItem.variants?.any { it.purchaseLimit == 0 } == true
            ){
                // For example, purchase limits 2 and 0 give 0 even when stock is left. A null
                // purchaseLimit does not trigger this case.
                0
            }
            else {
                // The result is the same stock sum as totalVariantStock, so values 4 and 6 give
                // 10. Purchase limits are only tested, never added.
                shopItem.variants?.sumOf { it.quantity?.value ?: 0 } ?: 0
            },
            brand= shopItem.brand,
            campaigns= shopItem.campaigns?.map { campaign->
                campaign.toGeneralCampaign()
            },
            rakutenCategoryId= shopItem.rakutenCategoryId,
            shopPaymentMethods= shopItem.shopPaymentMethods?.mapNotNull { paymentMethod ->
                shopPaymentMethods?.firstOrNull { paymentMethodResponse->
                    paymentMethodResponse.shopPaymentMethodId == paymentMethod.shopPaymentMethodId
                }
            }?.map { paymentMethod->
                PaymentMethodUIModel(
                    shopPaymentMethodId = paymentMethod.shopPaymentMethodId,
                    installments = paymentMethod.installments?.map { installment->
                        installment.toInstallmentUIModel()
                    },
                    type = paymentMethod.type,
                    translatedNameMultiLang = paymentMethod.nameMultiLang?.translatedValue.orEmpty(),
                    translatedDescriptionMultiLang = paymentMethod.descriptionMultiLang?.translatedValue.orEmpty()
                )
            }.orEmpty(),
            shopShippingMethods= shopItem.shopShippingMethods?.mapNotNull { shippingMethod ->
                shippingMethods?.firstOrNull { shopShippingMethod->
                    shopShippingMethod.shopShippingMethodId == shippingMethod.shopShippingMethodId
                }
            }?.map {shippingMethod->
                ShippingMethodUIModel(
                    shopMethodId= shippingMethod.shopShippingMethodId,
                    mallMethodId= shippingMethod.shippingMethodId,
                    name= shippingMethod.name.orEmpty(),
                    isDomestic= shippingMethod.isDomestic ?: false,
                    isInternational= shippingMethod.isIntl ?: false,
                    translatedNameMultiLang= shippingMethod.nameMultiLang?.translatedValue.orEmpty(),
                    translatedDescriptionMultiLang= shippingMethod.descriptionMultiLang?.translatedValue.orEmpty()
                )
            }.orEmpty(),
            subDescriptionHtml= shopItem.subDescriptionHtml,
            isFreeShipping = shopItem.isFreeShipping,
            labelIds= shopItem.labelIds,
            labels= shopItem.labels?.map { label->
                val icon = label.icon
                // The label type must equal an enum name exactly, case included. Any other value,
                // or a null type, gives null.
                val labelType: ShopItemLabel.LabelType? = ShopItemLabel.LabelType.entries.find { labelType ->
                    labelType.name == label.type
                }
                // A missing enabled or visible flag is read as false, both here and for visibility
                // below.
                val isEnabled = label.isEnabled ?: false
                val message = label.message
                val isVisibleToShopper = label.isVisibleToShopper ?: false
                // Rules are collected into an ArrayList. A null rules list stays null rather than
                // becoming empty.
                val rules = label.rules?.map { rule ->
                    val ruleId = rule.ruleId?.toString()
                    val ruleType: RuleUIModel.RuleType? = rule.type?.let { type ->
                        try {
                            // valueOf throws IllegalArgumentException for a name outside the enum.
                            // Catching it here, and in the frequency, component and option
                            // conversions below, turns an unknown server value into null instead
                            // of failing the whole mapping.
                            RuleUIModel.RuleType.valueOf(type)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    val isEnabled = rule.isEnabled ?: false
                    val ruleDescription = rule.description
                    val frequencyType: RuleUIModel.RuleFrequency? = rule.frequency?.let { frequency ->
                        try {
                            RuleUIModel.RuleFrequency.valueOf(frequency)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    val components = rule.components?.map { component ->
                        ComponentUIModel(
                            id = component.id?.toString(),
                            type = component.type?.let { type ->
                                try {
                                    ComponentUIModel.ComponentType.valueOf(type)
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            },
                            page = component.page?.let { page ->
                                try {
                                    ComponentUIModel.ComponentPage.valueOf(page)
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            },
                            definition = component.definition?.let { definition ->
                                RuleComponentDefinitionUIModel(
                                    contents = definition.contents?.value,
                                    title = definition.title?.value,
                                    options = definition.options?.map { option ->
                                        val action: RuleOption.Action? = option.action?.let { action ->
                                            try {
                                                RuleOption.Action.valueOf(action)
                                            } catch (e: IllegalArgumentException) {
                                                null
                                            }
                                        }
                                        // An option whose action is unknown is still kept, with a
                                        // null action and its name taken from the localized value.
                                        RuleOption(
                                            action = action,
                                            name = option.name?.value
                                        )
                                    }
                                )
                            }
                        )
                    }
                    // Label ids and exception category ids are passed on unchanged.
                    val labelIds = rule.labelIds
                    val exceptionCategoryIds = rule.exceptionCategoryIds
                    RuleUIModel(
                        ruleId = ruleId,
                        type = ruleType,
                        isEnabled = isEnabled,
                        description = ruleDescription,
                        frequency = frequencyType,
                        components = components,
                        labelIds = labelIds,
                        exceptionCategoryIds = exceptionCategoryIds
                    )
                }?.toCollection(arrayListOf())
                ShopItemLabel(
                    icon = icon,
                    labelType = labelType,
                    isEnabled = isEnabled,
                    message = message,
                    isVisibleToShopper= isVisibleToShopper,
                    rules = rules
                )
            },
            shopCategories= shopItem.shopCategories?.map { shopCategory ->
                ShopCategoryUIModel(
                    shopCategoryId = shopCategory.shopCategoryId,
                    shopCategoryKey = shopCategory.shopCategoryKey,
                    isHidden = shopCategory.isHidden?:false,
                    displayName = shopCategory.displayName
                )
            },
            videoUrl = shopItem.videoUrl,
            ncc = shopItem.ncc,
            bsmi = shopItem.bsmi,
            periodicCampaigns = shopItem.periodicCampaigns
        )
    } else {
        null
    }

    // shippingMethodList holds the bulk shipping subresponse methods, separate from the item's
    // matched shopShippingMethods.
    return ProductInfoUIModel(
        shopPageLayout = shopLayout, shopItem = shopItemResUIModel, shopFindResult = shopFindResponse,
        shippingMethodList = shopShipping
    )
}

/**
 * Entry ids are consecutive strings starting at "0", shared across item images and variant images,
 * and only an added entry uses up an id.
 */
fun ShopItemUiModel.toSelectorItems(): ArrayList<ImageItem> {
    var imageIdCount = 0

    val images = ArrayList<ImageItem>()
    // Only the first 10 images are used. forEach returns Unit, so the placeholder branch runs only
    // when images is null. A non-null empty list adds no entries.
    this.images?.take(10)?.forEach {
        images.add(
            ImageItem(
                id = imageIdCount.toString(),
                variantName = null,
                imgUrl = it.location
            )
        )
        imageIdCount ++
    } ?: kotlin.run {
        // Without item images a single empty entry is added
        images.add(
            ImageItem(
                id = imageIdCount.toString(),
                variantName = null,
                imgUrl = null
            )
        )
        imageIdCount ++
    }

    // Variants are grouped by their first variant value, which keeps first-seen order, and at most
    // 100 groups are used. A variant with null or empty variantValues falls into a group keyed
    // null.
    this.variants?.groupBy { variants ->
        variants.variantValues?.firstOrNull()
    }.orEmpty().toList().take(100).forEach {
        if(it.second.isNotEmpty()) {
            // Only the first variant of each group supplies the image. If its imageUrl is null,
            // return@forEach skips the group before the counter moves, so ids stay gap-free. For
            // example, 3 item images take ids 0 to 2, and groups red (image), blue (no image) and
            // green (image) then take ids 3 and 4, with blue left out.
            images.add(
                ImageItem(
                    id = imageIdCount.toString(),
                    variantName = it.first,
                    imgUrl = it.second[0].variantPair.second.imageUrl ?: return@forEach
                )
            )
            imageIdCount ++
        }
    }
    // The list can be empty only when images is an empty non-null list and no variant group has an
    // image.
    return images
}
