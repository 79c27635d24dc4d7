package app.campaign.ui

/**
 * The message a campaign's product list shows instead of (or below) its products.
 */
enum class ProductState {
    NO_PRODUCTS,
    NOT_STARTED,
    ENDED
}
