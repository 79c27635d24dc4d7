package shop.ui

// ----------------------------------------------------------------------------
// テストタグのデータモデル
// ----------------------------------------------------------------------------

data class ShopTopContentTestTags(
    val tabs: ShopTopTabBarTestTags? = null,
    val shopInfo: ShopNameTileTestTags? = null,
    val contentSections: ShopTopContentSectionsTestTags? = null,
    val featuredProducts: ShopTopProductSectionTestTags? = null,
    val newArrivals: ShopTopProductSectionTestTags? = null,
)
