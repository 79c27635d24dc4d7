package app.bookmark

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.product.model.ProductCardInfo
import java.util.ArrayList

// Product card builder class
object ProductCardBuilder {
    // This function is like a recipe that creates all parts of a product card
    fun buildComponents(index: Int, // The number of the product (like #1, #2, etc.)
                        productData: ProductCardInfo, // All the information about the product (price, name, etc.)
                        layoutInfo: SelectionBroadcaster, // The group that the card parts belong to
                        cardSettings: CardSettings, // Settings that control how the card looks and behaves
                        priceComparisonClickHandler: ((ProductCardInfo) -> Unit)? = null, // Handles price comparison clicks (can be null)
                        cardTestTags: ProductCardTestTags? = null): MutableList<ProductCardUnitModel> { // Names used for testing (can be null)

        // Create all the parts of the product card
        // Each part gets the product index as its ID and the type of part as its group
        val rootNode = ProductCardUnitModel(index.toString(), "product_image")

        // Create the main part of the card
        rootNode.setContent {
            ProductCardLayout(
                Modifier,
                cardTestTags?.image.orEmpty(),
                productData,
                priceComparisonClickHandler != null,
                cardTestTags?.compareButton,
                { priceComparisonClickHandler?.invoke(it) },
                cardSettings.showProductAction,
                { cardSettings.onProductAction?.invoke(it) },
                {}
            )
        }

        // Create the product name part
        val productImageModel = ProductComposables.createProductItem(index, productData, layoutInfo, false, cardTestTags?.nameLabel, 0)

        // Create the discount part
        val discountModel = ProductCardUnitModel(index.toString(), "product_discount")
        // Discount and shop-name parts get no group; only the points and status parts are built
        // with layoutInfo.
        discountModel.setContent {
            CampaignDiscountContent(cardTestTags?.priceLabel.orEmpty(), productData).Content()
        }

        // Create the rewards/points part
        val pointTagModel = ProductCardUnitModel(index.toString(), "r_point_tag", layoutInfo)
        // The model is passed into its own composable so the component can build its modifier from
        // it.
        pointTagModel.setContent {
            RewardPointsComponent(pointTagModel, cardTestTags?.pointRewardLabel, productData)
        }

        // Create the status label and rating bar part
        val statusModel = ProductCardUnitModel(index.toString(), "product_status_label_and_rating_bar", layoutInfo)
        statusModel.setContent {
            ProductCardDetails(Modifier, statusModel, productData)
        }

        // Start building the list of all card parts
        val components = mutableListOf(rootNode, productImageModel, discountModel, pointTagModel, statusModel)

        // If the card settings ask for the shop name
        if (cardSettings.showShopName) {
            // Read once here so the lambda captures the values and not the settings object.
            val shopId = cardTestTags?.shopNameButton
            val openShopTopAction = cardSettings.onShopNameClick

            // Create the shop name part
            val shopNameModel = ProductCardUnitModel(index.toString(), "product_shop_name")
            shopNameModel.setContent {
                NoticeRowContent({ openShopTopAction?.invoke(it) }, productData, if (shopId != null) Modifier.testTag(shopId) else Modifier)
            }

            // Add shop name to the list of components
            components.add(shopNameModel)
        }

        // Return all card parts
        return components
    }

    // Builds the card parts of every product in a chunk; all parts share one group
    fun buildProductRows(
        products: List<ProductCardInfo>,
        cardSettings: CardSettings,
        priceComparisonClickHandler: ((ProductCardInfo) -> Unit)? = null,
        testTags: ProductCardTestTags? = null,
        bottomButtons: ((BookmarkClickAction) -> Unit)? = null
    ): ArrayList<List<ProductCardUnitModel>> {
        // Each entry is one product's part list, in the same order as the chunk.
        val result = ArrayList<List<ProductCardUnitModel>>()
        if (products.isEmpty()) {
            return result
        }
        // One group per chunk; every part of every card in the chunk joins it, so the cards can be
        // laid out together.
        val group = SelectionBroadcaster()
        products.forEachIndexed { index, productData ->
            val cardComponents = buildComponents(index, productData, group, cardSettings, priceComparisonClickHandler, testTags)
            if (bottomButtons != null) {
                // Create the bottom buttons part
                val bottomButtonsModel = ProductCardUnitModel(index.toString(), "product_bottom_buttons")
                // The bottom buttons part is added after buildComponents returns, so it comes
                // last, after any shop name part.
                bottomButtonsModel.setContent {
                    ProductComposables.AddToBookmarkButton(productData, Modifier, testTags?.bookmarkButton, bottomButtons)
                }
                cardComponents.add(bottomButtonsModel)
            }
            result.add(cardComponents)
        }
        // Group membership is filled only after every card is built; an empty chunk returns early
        // and creates no group.
        val allComponents = result.flatten()
        group.listeners.addAll(allComponents)
        return result
    }
}
