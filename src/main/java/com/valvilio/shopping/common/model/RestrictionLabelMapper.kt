package com.valvilio.shopping.common.model

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse

/**
 * rules has no counterpart on Restriction.Label, so it is always set to null; the other
 * fields copy across by name.
 */
public fun Restriction.Label.toShopItemLabel(): ShopItemResponse.Label = ShopItemResponse.Label(
    icon = icon,
    isEnabled = isEnabled,
    isVisibleToMerchant = isVisibleToMerchant,
    isVisibleToShopper = isVisibleToShopper,
    labelId = labelId,
    message = message,
    name = name,
    rules = null,
    searchFilterLevel = searchFilterLevel,
    type = type,
    rakutenCategoryIds = rakutenCategoryIds
)
