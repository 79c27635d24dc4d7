/*
 * Mutable holder for raw shop-top API responses: shop search, page-design widgets, reviews,
 * templates and merchant.
 */
package shop.model

import com.valvilio.rakutenapi.model.common.Merchant
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListResponse
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse

/**
 * Fields are var and start null, so they can be filled one at a time.
 */
data class ShopTopModel(
    var shopFindResult: MerchantShopFindResponse? = null,
    var pageDesignResult: PageDesignShopWidgetBulkGetResponse? = null,
    var reviewList: ReviewList? = null,
    var templateListResult: PageDesignTemplateListResponse? = null,
    var shopMerchant: Merchant? = null,
)
