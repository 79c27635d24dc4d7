/*
 * Looks up shopId's name and posts it to shopNameData; a null result posts nothing.
 */
package com.valvilio.shopping.productdetail

import com.valvilio.shopping.common.ShopNameRepository

internal suspend fun fetchShopName(shopId: String, model: ProductDetailViewModel) {
    ShopNameRepository.getShopName(shopId)?.let {
        model.shopNameData.postValue(it)
    }
}
