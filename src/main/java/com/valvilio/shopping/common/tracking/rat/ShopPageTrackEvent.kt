/*
 * Names the shop screens tracked by page, each with a fixed pgn string; every value begins with
 * "shop_", and the two full-screen entries add further underscore-separated parts after the
 * campaign name.
 */
package com.valvilio.shopping.common.tracking.rat

enum class ShopPageTrackEvent(val pgn: String) {
    ShopTop("shop_top"),
    ShopInfo("shop_info"),
    ShopFeaturedProducts("shop_featured-products"),
    ShopNewArrivalProducts("shop_new-arri-products"),
    ShopFlexibleBundleCampaign("shop_flexible-bundle-campaign"),
    ShopFlexibleBundleCampaignFullScreenVariant("shop_flexible-bundle-campaign_full-screen_variant"),
    ShopBogoCampaignFullScreenCampaignRules("shop_bogo-campaign_full-screen_campaign-rules"),
    ShopCampaign("shop_campaign"),
    ShopCampaignError("shop_campaign-error"),
    ShopCampaignList("shop_campaignlist")
}
