package app.recommend

import app.bookmark.action2.CompositeProduct
import com.valvilio.shopping.common.model.ProductCardInfo
import com.valvilio.shopping.common.productlisting.SearchProduct

/**
 * The listing product of a recommended item, for the product detail page's card rows; the card
 * fields are taken one to one from the item's card info, and no campaign is shown.
 */
fun CompositeProduct.toSearchProduct() = SearchProduct(
    productInfo = ProductCardInfo(
        itemId = productInfo.itemId,
        shopId = productInfo.shopId,
        baseSku = productInfo.baseSku,
        name = productInfo.name,
        imageUrl = productInfo.imageUrl,
        salesStatus = productInfo.salesStatus,
        decoratedImageUrl = productInfo.decoratedImageUrl,
        isCensored = productInfo.isCensored,
        isSearchAd = productInfo.isSearchAd,
        isProductAd = productInfo.isProductAd,
        isProductComparable = productInfo.isProductComparable,
        exactMatch = productInfo.exactMatch,
        isFindSimilarAvailable = productInfo.isFindSimilarAvailable,
        isSoldOut = productInfo.isSoldOut,
        onSaleCampaign = null,
        price = productInfo.price,
        hasMultiplePrices = productInfo.hasMultiplePrices,
        reviewScore = productInfo.reviewScore,
        reviewCount = productInfo.reviewCount,
        pointRate = productInfo.pointRate,
        productCampaigns = null,
        pointRewardAmount = productInfo.pointRewardAmount,
        isBuyable = productInfo.isBuyable,
        shopUrl = productInfo.shopUrl,
        shopName = productInfo.shopName,
        lastLevelCategoryId = productInfo.lastLevelCategoryId,
        brand = productInfo.brand
    ),
    absolutePosition = null,
    relativePosition = 0,
    variantValues = searchDocs.variants,
    maxPrice = searchDocs.discountPriceMax.orEmpty(),
    keyword = null,
    numFound = null
)

/**
 * The id of the click entry cached for this recommended item, or null for an item without one.
 */
val CompositeProduct.recommendClickId: String?
    get() = (compositeProduct as? TrackingData)?.recommendClickId
