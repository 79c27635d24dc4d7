package com.valvilio.shopping.productdetail.ui.model

import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.category.ShopCategoryApiC
import com.valvilio.rakutenapi.model.review.ReviewList
import jp.co.valvilio.api.globalmall.model.GMShop
import jp.co.valvilio.api.globalmall.model.GMShopFindResult
import jp.co.valvilio.api.globalmall.model.GMShopPageLayout

/**
 * A display object for Product Information
 */
data class ProductInfoUIModel(
        val shop: GMShop? = null,

        val shopPageLayout: GMShopPageLayout? = null,

        val shopCategory: ShopCategoryApiC? = null,

        val shopItem: ShopItemUIModel? = null,

        val shopFindResult: GMShopFindResult? = null,

        val reviewList: ReviewList? = null,

        val shippingMethodList: List<ShippingMethod> = emptyList()
)
