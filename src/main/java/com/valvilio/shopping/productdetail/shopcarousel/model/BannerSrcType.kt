/*
 * Marks where a carousel frame came from: periodic campaign or RMS banner.
 */
package com.valvilio.shopping.productdetail.shopcarousel.model

enum class BannerSrcType {
    PERIOD_CAMPAIGN,
    RMS
}
