/*
 * Lists the campaign kinds a payload can name, each mapped to a JSON string identical to its
 * constant name.
 */
package com.valvilio.rakutenapi.model.campaign

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
enum class CampaignType {
    @Json(name = "SHOP_SHIPPING")
    SHOP_SHIPPING,
    @Json(name = "SHOP_ITEM")
    SHOP_ITEM,
    @Json(name = "MALL_SHIPPING")
    MALL_SHIPPING,
    @Json(name = "MALL_POINT")
    MALL_POINT,
    @Json(name = "MALL_COUPON")
    MALL_COUPON,
    @Json(name = "ITEM_REWARD")
    ITEM_REWARD,
    @Json(name = "MALL_BULK_COUPON")
    MALL_BULK_COUPON,
    @Json(name = "SHOP_COUPON")
    SHOP_COUPON,
    @Json(name = "SHOP_BUNDLE")
    SHOP_BUNDLE,
    @Json(name = "SHOP_ORDER")
    SHOP_ORDER,
    @Json(name = "SHOP_ADDON")
    SHOP_ADDON,
    @Json(name = "SHOP_BULK_COUPON")
    SHOP_BULK_COUPON,
    @Json(name = "REPURCHASE_SHOP_BULK_COUPON")
    REPURCHASE_SHOP_BULK_COUPON,
    @Json(name = "CART_SHOP_BULK_COUPON")
    CART_SHOP_BULK_COUPON,
    /**
     * Having no Json annotation, it matches the string DEFAULT by its constant name.
     */
    DEFAULT
}
