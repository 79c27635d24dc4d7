/*
 * Turns a search result document into the card model used to show a product in a list. The single
 * extension function reads the document's raw string fields and derives display values from them:
 * a point rate and label, campaign badges, ad and sale flags, formatted prices and point totals.
 * Prices, list prices and discount prices are divided by 100 before they are formatted.
 * multiplyAmount is the shared step that converts a price to points through the default point
 * setting and then scales it by the document's multiplier. Most parse failures fall back to zero,
 * an empty string or null instead of throwing.
 */
package app.product.model

import android.util.Log
import app.bookmark2.DateHelper
import app.bookmark2.FormatUtils
import app.bookmark2.ImageSearchWhitelist
import app.bookmark2.PriceFormatter
import app.bookmark2.SaleStatus
import app.points.DefaultConfig
import app.productdetail.ui.toUriBuilder
import app.search.autocomplete.SaleStatusResolver.resolveSaleStatus
import app.search.model.SearchDoc
import app.search.model.SearchDoc.BadgeType
import app.search3.CampaignInfo
import com.valvilio.shopping.search.CampaignStatus as CampaignType
import com.valvilio.shopping.search.SalesStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.search.model.ItemMetaStrModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Converts [price] with the default point setting and multiplies the result by [amount].
 */
fun multiplyAmount(amount: Int, price: Long): Long =
   DefaultConfig.point.calculatePoints(BigDecimal(price)).multiply(BigDecimal(amount)).toLong()

/**
 * Extension function to convert SearchDoc to ProductCardInfo model.
 */
fun SearchDoc.toProductCardInfo(forceHidePriceRange: Boolean, shopIdOverride: String? = null): ProductCardInfo {
   val exactMatch = this.exactMatch
   val imageUrl = this.imageUrl
   val salePrice = this.salePrice
   val listPrice = this.listPrice
   val pointRateStr = this.pointRate
   val pointLabel = this.pointLabel

   var pointRate: String
   // The rate arrives as a percent and is stored as a fraction string, so "5" becomes "0.05". A
   // rate of "0" becomes "0.0", which is not equal to "0". Only a null or unparsable rate gives
   // the exact "0" that the checks below test for.
   try {
      pointRate = if (pointRateStr != null) {
         (pointRateStr.toFloat() / 100.0f).toString()
      } else {
         "0"
      }
   } catch (ex: NumberFormatException) {
      pointRate = "0"
   } catch (ex: NullPointerException) {
      pointRate = "0"
   }

   // The label is shown in parentheses unless the rate is "0", the label is empty, or the label
   // parses to exactly 0. A non-numeric label such as "x" leaves pointLabelLong null and is still
   // shown as "(x)".
   val pointLabelValue = if (pointRate == "0") {
      ""
   } else {
      if (pointLabel.isNullOrEmpty()) {
         ""
      } else {
         var pointLabelLong: Long? = null
         try {
            pointLabelLong = pointLabel.toLong()
         } catch (ex: NumberFormatException) {
            ex.printStackTrace()
         }
         if (pointLabelLong == null || pointLabelLong != 0L) {
            "(${pointLabel})"
         } else {
            ""
         }
      }
   }

   // The float is parsed again from the fraction string, so "0.05" gives 0.05f.
   val pointRateFloat = if (pointRate == "0") {
      0.0f
   } else {
      try {
         pointRate.toFloat()
      } catch (ex: NumberFormatException) {
         ex.printStackTrace()
         0.0f
      }
   }

   // Entries are added in a fixed order: shipping, coupon, point, ODC and then bundle. Plain free
   // shipping wins over minimum-purchase free shipping, so at most one shipping entry is added.
   val campaignList = this.campaigns()
   val campaigns = ArrayList<CampaignInfo>()
   if (hasCampaigns() && hasBadge(BadgeType.FREE_SHIPPING)) {
      campaigns.add(
         CampaignInfo(CampaignType.FREE_SHIPPING, null),
      )
   } else if (hasCampaigns() && minimumPurchaseAmount() != null && hasBadge(BadgeType.MIN_PURCHASE_FREE_SHIPPING)) {
      campaigns.add(
         CampaignInfo(CampaignType.MIN_PURCHASE_FREE_SHIPPING, null),
      )
   }
   if (hasCampaigns() && hasBadge(BadgeType.COUPON)) {
      // A coupon entry needs both the badge and a visible campaign with type_code 5. The badge
      // alone adds nothing.
      val couponCampaign = campaigns()?.firstOrNull { it.is_visible == true && it.type_code == 5 }
      if (couponCampaign != null) {
         campaigns.add(
            CampaignInfo(CampaignType.COUPON, null),
         )
      }
   }
   // Unlike the other entries, this one does not check hasCampaigns and depends only on the
   // multiplier.
   if (pointMultiplier() > 1) {
      campaigns.add(
         CampaignInfo(CampaignType.POINT, null),
      )
   }
   if (hasCampaigns() && hasBadge(BadgeType.ODC)) {
      // Only the first SHOP_ORDER campaign is used. A discount type other than the two matched
      // here adds no entry.
      val odcCampaign = campaignList?.firstOrNull { it.type == "SHOP_ORDER" }
      val campaignType = odcCampaign?.let {
         val discountType = it.discount_type
         if (discountType.isNullOrEmpty()) {
            null
         } else if (discountType == "AMOUNT_OFF") {
            CampaignInfo(CampaignType.ODC_CAMPAIGN_AMOUNT, it)
         } else if (discountType == "PERCENT_OFF") {
            CampaignInfo(CampaignType.ODC_CAMPAIGN_PERCENT_OFF, it)
         } else {
            null
         }
      }
      if (campaignType != null) {
         campaigns.add(campaignType)
      }
   }
   if (hasCampaigns() && hasBadge(BadgeType.BUNDLE)) {
      // Only the first SHOP_BUNDLE campaign is used, and the same discount-type rule applies as
      // for ODC.
      val bundleCampaign = campaignList?.firstOrNull { it.type == "SHOP_BUNDLE" }
      val campaignType = bundleCampaign?.let {
         val discountType = it.discount_type
         if (discountType.isNullOrEmpty()) {
            null
         } else if (discountType == "GROUPPRICE_AFTERDISCOUNT") {
            CampaignInfo(CampaignType.BUNDLE_CAMPAIGN_AMOUNT, it)
         } else if (discountType == "PERCENT_OFF") {
            CampaignInfo(CampaignType.BUNDLE_CAMPAIGN_PERCENT_OFF, it)
         } else {
            null
         }
      }
      if (campaignType != null) {
         campaigns.add(campaignType)
      }
   }

   val resolvedSaleStatus = resolveSaleStatus(this)
   val startDateRaw = startDate
   val parsedStartDate = startDateRaw?.let {
      DateHelper.parseDate(it, null)
   }
   val endDateRaw = endDate
   val parsedEndDate = endDateRaw?.let {
      DateHelper.parseDate(it, null)
   }
   // Availability compares the parsed start and end dates with the current time. A missing date is
   // passed on as null.
   val availability = SaleStatus.resolve(parsedStartDate, parsedEndDate, Date())

   // Integer division truncates the value, so a sale price of "12345" gives 123. A non-numeric
   // sale price gives null.
   val pointAmountCents = salePrice?.toLongOrNull()?.div(100)
   val itemId = itemId()
   val shopIdValue = shopId()

   // The URL is rebuilt through its URI builder. A null URL becomes an empty string.
   val parsedImageUrl = imageUrl?.let { url ->
      val builder = url.toUriBuilder()
      builder.build().toString()
   } ?: ""
   val isSoldOut = resolvedSaleStatus == SalesStatus.SOLD_OUT
   val isCensored = censorFlags?.contains("1") ?: false

   val now = Date()
   // A missing start or end date falls back to the same captured now, so that bound always passes
   // the comparison. An unparsable date logs the error and makes the card a non-ad.
   val isAd = try {
      val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.TAIWAN)
      val startDate = campaignStartDate?.let { sdf.parse(it) } ?: now
      val endDate = campaignEndDate?.let { sdf.parse(it) } ?: now
      val flag = campaignFlag
      // An ad needs a non-empty flag and the current date within its date range
      !flag.isNullOrEmpty() && now >= startDate && now <= endDate
   } catch (e: ParseException) {
      Log.e(SearchDoc::class.java.simpleName, "isProductAd: ", e)
      false
   }

   // This needs a sale price, the discount badge and at least one discount. The first campaign
   // with a percent-off or fixed-price item discount type is picked.
   val discountCampaign = if (!salePrice.isNullOrEmpty() && hasBadge(BadgeType.DISCOUNT) && discounts().isNotEmpty()) {
      campaigns()?.firstOrNull {
         it.campaign_discount_type == "SHOP_ITEM::PERCENT_OFF" ||
            it.campaign_discount_type == "SHOP_ITEM::FIXED_PRICE"
      }
   } else {
      null
   }

   val salePriceDouble = salePrice?.toDoubleOrNull()
   val listPriceDouble = listPrice.toDoubleOrNull()
   // This is true only when both prices parse, the sale price is strictly lower, and the list
   // price is positive.
   val hasMultiplePrices = salePriceDouble != null &&
      listPriceDouble != null &&
      salePriceDouble < listPriceDouble && listPriceDouble > 0

   // Format price
   val salePriceValue = salePrice?.toDoubleOrNull()?.div(100)
   val listPriceValue = listPrice.toDoubleOrNull()?.div(100)
   // For example, sale "50000" and list "80000" give "500 - 800". Equal values give a single
   // "500". The DecimalFormat pattern drops the fraction and groups thousands, so 1234567.0
   // becomes "1,234,567".
   val priceText = salePriceValue?.let { salePriceNumber ->
      if (listPriceValue != null && salePriceNumber != listPriceValue) {
         DecimalFormat("#,###,###").format(salePriceNumber) + " - " + DecimalFormat("#,###,###").format(listPriceValue)
      } else {
         DecimalFormat("#,###,###").format(salePriceNumber)
      }
   }

   val listPriceCents = listPrice.toLongOrNull()?.div(100)
   val multiplier = pointMultiplier()

   // Points use the truncated sale value from pointAmountCents and the same multiplier as the
   // range below.
   val totalPoints: Long? = if (pointAmountCents != null) {
      multiplyAmount(multiplier, pointAmountCents)
   } else {
      null
   }

   // A single value is shown when the two prices match or when both convert to the same points.
   // Otherwise the text is "min - max", with each side rounded down. Any failure is logged,
   // recorded with Crashlytics and gives null.
   val pointRangeText: String? = if (pointAmountCents != null && listPriceCents != null) {
      try {
         if (pointAmountCents == listPriceCents) {
            PriceFormatter.formatRounded(
               multiplyAmount(multiplier, pointAmountCents).toDouble(),
               RoundingMode.FLOOR,
            )
         } else {
            val minPointValue = multiplyAmount(multiplier, pointAmountCents)
            val maxPointValue = multiplyAmount(multiplier, listPriceCents)

            if (minPointValue == maxPointValue) {
               PriceFormatter.formatRounded(
                  minPointValue.toDouble(),
                  RoundingMode.FLOOR,
               )
            } else {
               val minValue = PriceFormatter.formatRounded(
                  minPointValue.toDouble(),
                  RoundingMode.FLOOR,
               )
               val maxValue = PriceFormatter.formatRounded(
                  maxPointValue.toDouble(),
                  RoundingMode.FLOOR,
               )
               "$minValue - $maxValue"
            }
         }
      } catch (t: Throwable) {
         Log.e("ProductCardInfo", "calculateAndFormatPointReward: ", t)
         FirebaseCrashlytics.getInstance().recordException(t)
         null
      }
   } else {
      null
   }

   // Build product campaigns
   val campaignInfo = if (campaigns.isNotEmpty()) {
      // The minimum purchase amount is kept with the entries. When no entry was added, this value
      // is null.
      ProductCampaigns(
         campaigns,
         minimumPurchaseAmount(),
      )
   } else {
      null
   }

   // Determine button states
   val isOnSale = resolvedSaleStatus != SalesStatus.SOLD_OUT && SaleStatus.isPurchasable(availability)
   // When the shop id matches this one fixed id, the on-sale flag passed to the card is false,
   // whatever the sale status is.
   val isExclusiveSale = setOf<String>("7f362970-5f03-11ed-a6ea-0242ac110004").contains(shopId())
   // Forcing the price range hidden also hides the category and the find-similar button.
   val showCategory = !forceHidePriceRange && !exactMatch.isNullOrEmpty()
   val showFindSimilarButton = !forceHidePriceRange && imageUrl != null &&
      (ImageSearchWhitelist.isImageSearchWhitelisted(whitelistShopName) ||
         ImageSearchWhitelist.isImageSearchWhitelisted(whitelistCategoryId))

   // The -1 start means that when no price source applies, both values stay -1 and the range
   // string below becomes null.
   var priceValue: Long? = -1L
   val priceMaxValue: Long?
   val dp = discountPrice
   if (priceInCents() > 0L) {
      priceValue = priceInCents() / 100
      // Read the maximum list price from listPriceJson
      var listPriceMax = -1L
      val listPriceJson = this.listPriceJson
      // The JSON is parsed with a new Moshi adapter on each call. Any exception is swallowed, and
      // listPriceMax then stays -1.
      if (!listPriceJson.isNullOrEmpty()) {
         try {
            val itemMeta = Moshi.Builder()
               .add(KotlinJsonAdapterFactory())
               .build()
               .adapter(ItemMetaStrModel::class.java)
               .fromJson(listPriceJson)
            if (itemMeta?.list_price != null) {
               listPriceMax = itemMeta.list_price.list_price_max
            }
         } catch (ignored: Exception) {
         }
      }
      // If listPriceJson is empty, fails to parse or has no list price, listPriceMax stays -1 and
      // the maximum falls back to priceValue, so a single price is shown.
      priceMaxValue = if (listPriceMax >= 0L) listPriceMax / 100 else priceValue
   } else if (hasCampaigns() && hasBadge(BadgeType.DISCOUNT) && !dp.isNullOrEmpty()) {
      // The discount branch is used only when priceInCents is not positive. An unparsable discount
      // price gives a null value and therefore no range string.
      priceValue = dp.toLongOrNull()?.div(100)
      priceMaxValue = discountPriceMax?.toLongOrNull()?.div(100)
   } else {
      priceMaxValue = priceValue
   }

   // For example, 500 and 800 give "500 - 800" through FormatUtils. A null maximum or an equal
   // maximum gives just "500". A value of zero or below gives null.
   val priceRangeString = if (priceValue != null) {
      if (priceValue > 0L) {
         if (priceMaxValue != null && priceValue != priceMaxValue) {
            "${FormatUtils.formatNumber(priceValue)} - ${FormatUtils.formatNumber(priceMaxValue)}"
         } else {
            FormatUtils.formatNumber(priceValue)
         }
      } else {
         null
      }
   } else {
      null
   }

   // Construct ProductCardInfo
   return ProductCardInfo(
      itemId,
      shopIdValue,
      baseSku ?: "",
      name ?: "",
      parsedImageUrl,
      resolvedSaleStatus,
      shopIdOverride,
      isCensored,
      forceHidePriceRange,
      isAd,
      showCategory,
      exactMatch ?: emptyList(),
      showFindSimilarButton,
      isSoldOut,
      discountCampaign,
      pointAmountCents,
      hasMultiplePrices,
      priceText,
      pointRateFloat,
      pointLabelValue,
      multiplier,
      campaignInfo,
      totalPoints,
      pointRangeText,
      isOnSale && !isExclusiveSale,
      shopUrl(),
      shopName ?: "",
      lastLevelCategoryId(),
      productName ?: "",
      priceRangeString,
   )
}
