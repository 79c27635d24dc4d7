package shop.ui

// ----------------------------------------------------------------------------
// TestTags
// ----------------------------------------------------------------------------

data class ShopTopContentSectionsTestTags(
    val headerImageSection: String? = null,
    val headerHtmlSection: String? = null,
    val promotionalBannerSection: String? = null,
    val promotionalBannerItem: String? = null,
    val promotionalInfoHtmlSection: String? = null,
    val imageSection: String? = null,
    val descriptionHtmlSection: String? = null,
)
