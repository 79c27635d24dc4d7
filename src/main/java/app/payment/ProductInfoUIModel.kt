package app.payment

import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse

/**
 * Every field defaults to null or an empty list, so an instance can be built with only the parts
 * already loaded.
 */
data class ProductInfoUIModel (
    val shop: ShopUIModel? = null,
    val shopPageLayout: PagedesignShopPageGetResponse.Layout? = null,
    val shopCategory: ShopCategoryUIModel? = null,
    val shopItem: ShopItemUiModel? = null,
    val shopFindResult: MerchantShopFindResponse? = null,
    val shopItems: List<ShopItemUiModel> = emptyList(),
    val reviewList: ReviewUIModel? = null,
    val shippingMethodList: List<ShippingMethod> = emptyList()
)
