/*
 * Holds optional test tags for a shop top tab bar's section and its five buttons.
 */
package shop.ui

data class ShopTopTabBarTestTags(
    val section: String? = null,
    val allProductsButton: String? = null,
    val categoryButton: String? = null,
    val campaignButton: String? = null,
    val chatButton: String? = null,
    val shareButton: String? = null
)
