/*
 * Bundles shop, page layout, category, item, search result, reviews and shipping methods into one
 * immutable value. Every field defaults to null or an empty list, so partial instances can be
 * built with named arguments.
 */
package app.payment

import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.review.ReviewList
import jp.co.valvilio.api.globalmall.model.GMShop
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse

data class ProductInfoUIModel (
    val shop: GMShop? = null,
    val shopPageLayout: PagedesignShopPageGetResponse.Layout? = null,
    val shopCategory: ShopCategoryUIModel? = null,
    val shopItem: ShopItemUiModel? = null,
    val shopFindResult: MerchantShopFindResponse? = null,
    val shopItems: List<ShopItemUiModel> = emptyList(),
    val reviewList: ReviewList? = null,
    val shippingMethodList: List<ShippingMethod> = emptyList()
)
