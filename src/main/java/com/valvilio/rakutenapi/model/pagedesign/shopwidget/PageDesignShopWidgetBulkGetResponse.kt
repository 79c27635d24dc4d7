/*
 * Models the body of a bulk shop-widget read: a required integer status plus an optional object
 * whose keys name page widgets, each mapped to its own model type. The two adapters in this
 * package read and write these classes. JSON key names come from the @Json annotations, not from
 * the property names.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.valvilio.rakutenapi.model.UpstreamResponse

import com.valvilio.rakutenapi.model.shop.widget.FeaturedProduct
import com.valvilio.rakutenapi.model.shop.widget.HeaderContent
import com.valvilio.rakutenapi.model.shop.widget.NavigationBar
import com.valvilio.rakutenapi.model.shop.widget.ReturnPolicy
import com.valvilio.rakutenapi.model.shop.widget.ShopDescription
import com.valvilio.rakutenapi.model.shop.widget.ShopLogoImage
import com.valvilio.rakutenapi.model.shop.widget.ShopOverview
import com.valvilio.rakutenapi.model.shop.widget.ShopPromoInfo
import com.valvilio.rakutenapi.model.shop.widget.ShopSummary

/**
 * Only status is required; a missing widgets object leaves widget null.
 */
@JsonClass(generateAdapter = true)
data class PageDesignShopWidgetBulkGetResponse(
    @Json(name = "status")
    val status: Int,
    @Json(name = "widgets")
    val widget: Widgets?
) : UpstreamResponse {

    /**
     * Every widget is nullable, so absent keys simply stay null. SHOP_TOP_MAIN_IMAGE and
     * SHOP_LOGO_IMAGE both decode into ShopLogoImage.
     */
    @JsonClass(generateAdapter = true)
    data class Widgets(
        @Json(name = "HEADER")
        val header: HeaderContent?,
        @Json(name = "FEATURED_PRODUCTS")
        val featuredProduct: FeaturedProduct?,
        @Json(name = "SHOP_SUMMARY")
        val shopSummary: ShopSummary?,
        @Json(name = "SHOP_OVERVIEW")
        val shopOverView: ShopOverview?,
        @Json(name = "SHOP_TOP_MAIN_IMAGE")
        val shopTopMainImage: ShopLogoImage?,
        @Json(name = "RETURN_POLICY")
        val returnPolicy: ReturnPolicy?,
        @Json(name = "SHOP_LOGO_IMAGE")
        val shopLogoImage: ShopLogoImage?,
        @Json(name = "PROMOTIONAL_INFO")
        val shopPromoInfo: ShopPromoInfo?,
        @Json(name = "NAVIGATION_BAR")
        val navigationBar: NavigationBar?,
        @Json(name = "SLIDESHOW_BANNER")
        val slideshowBanner: SlideShowBanner?,
        @Json(name = "SHOP_TOP_MAIN_DESCRIPTION")
        val shopDescription: ShopDescription?
    )
}
