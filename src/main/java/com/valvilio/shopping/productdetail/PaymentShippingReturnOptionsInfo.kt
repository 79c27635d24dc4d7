package com.valvilio.shopping.productdetail

import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import jp.co.valvilio.api.globalmall.model.GMShopFindResult
import jp.co.valvilio.api.globalmall.model.GMShopPageLayout

/**
 * What the payment, shipping and return options sheets read: the item, the shop found for it and
 * the shop's page layout (which holds the return policy). Any of them may be missing.
 */
data class PaymentShippingReturnOptionsInfo(
    val shopItem: ShopItemUIModel?,
    val shopInfo: GMShopFindResult?,
    val shopPageLayout: GMShopPageLayout?
)
