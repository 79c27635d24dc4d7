/*
 * Mutable aggregate of shop search, page-design widget, campaign, item search and review results,
 * plus a nested ShopTopModel.
 */
package shop.model

import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.search.model.SearchResult

/**
 * Three fields also exist on the nested ShopTopModel; each copy is assigned separately and may
 * differ.
 */
data class ShopTopUIModel(
    var shopFindResult: MerchantShopFindResponse? = null,
    var pageDesignResult: PageDesignShopWidgetBulkGetResponse? = null,
    var bridgeCampaigns: ArrayList<GeneralCampaign>? = null,
    var itemSearchResult: SearchResult? = null,
    var shopTopModel: ShopTopModel? = null,
    var reviewList: ReviewList? = null,
)
