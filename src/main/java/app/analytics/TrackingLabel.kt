package app.analytics

/**
 * Target elements of taps on the product page.
 */
enum class TrackingLabel(val value: String) {
    SHOP_LOGO_BUTTON("shop-logo-button.tap")
}
