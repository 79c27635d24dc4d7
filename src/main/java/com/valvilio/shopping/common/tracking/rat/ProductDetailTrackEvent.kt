/*
 * Holds the pgn strings for the product detail page and its full-screen subpages.
 */
package com.valvilio.shopping.common.tracking.rat

enum class ProductDetailTrackEvent(val pgn: String) {
    /**
     * Every other entry's value is this string followed by "_full-screen_" and the name of the
     * subpage.
     */
    ProductDetail("shop_item"),
    ProductDetailFullScreenProductImage("shop_item_full-screen_product-image"),
    ProductDetailFullScreenProductDescription("shop_item_full-screen_product-description"),
    ProductDetailFullScreenPointUsage("shop_item_full-screen_point-usage"),
    ProductDetailFullScreenInternationalShippingDestination("shop_item_full-screen_international-shipping-destination"),
    ProductDetailFullScreenCreditCardInstallmentBank("shop_item_full-screen_credit-card-installment-bank"),
    ProductDetailFullScreenRestrictedProductVerification("shop_item_full-screen_restricted-product-verification"),
    /**
     * Kotlin allows the trailing comma after the last enum entry.
     */
    ProductDetailFullScreenBogoCampaignInformationScreen("shop_item_full-screen_bogo-campaign-information"),
}
