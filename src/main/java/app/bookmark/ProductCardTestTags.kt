/*
 * Holds the UI test tags for one product card, all derived from a single item prefix. The factory
 * always fills the card, image, name, price and point-reward tags. Each button tag is produced
 * only when its feature flag is set and stays null otherwise. createDefault is the shortcut with
 * every button off except an optional shop name.
 */
package app.bookmark

data class ProductCardTestTags(
    val card: String? = null,
    val image: String? = null,
    val nameLabel: String? = null,
    val priceLabel: String? = null,
    val pointRewardLabel: String? = null,
    val shopNameButton: String? = null,
    val compareButton: String? = null,
    val findSimilarButton: String? = null,
    val bookmarkButton: String? = null,
    val addToCartButton: String? = null
) {

    object Factory {

        fun create(
            itemTagPrefix: String,
            hasShopName: Boolean,
            hasCompare: Boolean,
            hasFindSimilar: Boolean,
            hasBookmark: Boolean,
            hasAddToCart: Boolean
        ): ProductCardTestTags {
            // With prefix item_3 and only hasCompare set, card is item_3, image is item_3_image
            // and compareButton is item_3_compare_button, while the other button tags are null.
            return ProductCardTestTags(
                card = itemTagPrefix,
                image = itemTagPrefix + "_image",
                nameLabel = "${itemTagPrefix}_name_label",
                priceLabel = "${itemTagPrefix}_price_label",
                pointRewardLabel = "${itemTagPrefix}_point_reward_label",
                shopNameButton = itemTagPrefix.buildTag("shop_name_button", hasShopName),
                compareButton = itemTagPrefix.buildTag("compare_button", hasCompare),
                findSimilarButton = itemTagPrefix.buildTag("find_similar_button", hasFindSimilar),
                bookmarkButton = itemTagPrefix.buildTag("bookmark_button", hasBookmark),
                addToCartButton = itemTagPrefix.buildTag("add_to_cart_button", hasAddToCart)
            )
        }

        fun createDefault(
            itemTagPrefix: String,
            hasShopName: Boolean = false
        ): ProductCardTestTags {
            return create(
                itemTagPrefix = itemTagPrefix,
                hasShopName = hasShopName,
                hasCompare = false,
                hasFindSimilar = false,
                hasBookmark = false,
                hasAddToCart = false
            )
        }

        /**
         * takeIf turns a false flag into null and skips the let, while a true flag appends an
         * underscore and the suffix to the receiver. Being declared inside Factory, it is callable
         * only in that object's scope.
         */
        fun String.buildTag(
            suffix: String,
            isActive: Boolean
        ): String? = takeIf { isActive }?.let { "${it}_$suffix" }
    }
}
