/*
 * Holds optional test tag strings for the parts of a shop name tile. Every field defaults to null,
 * so callers set only the tags they need.
 */
package shop.ui

data class ShopNameTileTestTags(
    val section: String? = null,
    val logoImage: String? = null,
    val nameLabel: String? = null,
    val ratingSection: String? = null,
    val reviewCountButton: String? = null,
    val followButton: String? = null,
    val infoButton: String? = null,
    val chatResponseInfoLabel: String? = null,
    val subscriberCountLabel: String? = null,
    val badgesSection: String? = null,
    val badgeItem: String? = null
)
