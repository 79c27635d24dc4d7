package app.bookmark

import app.product.model.ProductCardInfo
import java.util.ArrayList

// Product card builder class
object ProductCardBuilder {
    // This function is like a recipe that creates all parts of a product card
    fun buildComponents(index: Int, // The number of the product (like #1, #2, etc.)
                        productData: ProductCardInfo, // All the information about the product (price, name, etc.)
                        layoutInfo: ProductCardGroup?, // The group that the card parts belong to
                        cardSettings: CardSettings, // Settings that control how the card looks and behaves
                        priceComparisonClickHandler: PriceComparisonClickHandler? = null, // Handles price comparison clicks (can be null)
                        cardTestTags: ProductCardTestTags? = null, // Names used for testing (can be null)
                        cardDetails: ProductCardDetails? = null): MutableList<ProductCardUnitModel> { // Additional card information (can be null)

        // Create all the parts of the product card
        // Each part gets the product index as its ID and the type of part as its group
        val rootNode = ProductCardUnitModel(index.toString(), "product_image")

        // Create the main part of the card
        rootNode.composableFunc = { modifier, _ ->
            ProductCardLayout(
                cardTestTags?.productTag,
                productData,
                priceComparisonClickHandler?.enabled == true,
                cardTestTags?.detailTag,
                priceComparisonClickHandler?.onClick,
                cardSettings.showProductAction,
                cardSettings.onProductAction,
                cardDetails,
                modifier
            )
        }

        // Create the product image part
        val productImageModel = buildProductImage(index, productData, layoutInfo, productData.imageUrl, cardTestTags?.imageTag)

        // Create the discount part
        val discountModel = ProductCardUnitModel(index.toString(), "product_discount")
        // Discount and shop-name parts get no group; only the points and status parts are built
        // with layoutInfo.
        discountModel.composableFunc = { modifier, _ ->
            CampaignDiscountContent(cardTestTags?.discountTag, productData, modifier)
        }

        // Create the rewards/points part
        val pointTagModel = ProductCardUnitModel(index.toString(), "r_point_tag", layoutInfo)
        // The model is passed into its own composable so the component can build its modifier from
        // it.
        pointTagModel.composableFunc = { modifier, _ ->
            RewardPointsComponent(pointTagModel, cardTestTags?.pointTag, productData, modifier)
        }

        // Create the status label and rating bar part
        val statusModel = ProductCardUnitModel(index.toString(), "product_status_label_and_rating_bar", layoutInfo)
        statusModel.composableFunc = { modifier, _ ->
            StatusComposable(statusModel, productData, modifier)
        }

        // Start building the list of all card parts
        val components = mutableListOf(rootNode, productImageModel, discountModel, pointTagModel, statusModel)

        // If the card settings ask for the shop name
        if (cardSettings.showShopName) {
            // Read once here so the lambda captures the values and not the settings object.
            val shopId = cardTestTags?.shopNameTag
            val openShopTopAction = cardSettings.onShopNameClick

            // Create the shop name part
            val shopNameModel = ProductCardUnitModel(index.toString(), "product_shop_name")
            shopNameModel.composableFunc = { modifier, _ ->
                ShopNameComponent(openShopTopAction, productData, shopId, modifier)
            }

            // Add shop name to the list of components
            components.add(shopNameModel)
        }

        // Return all card parts
        return components
    }

    // Builds the card parts of every product in a chunk; all parts share one group
    fun buildChunkComponents(
        productChunk: ArrayList<ProductCardInfo>,
        cardSettings: CardSettings,
        cardTestTags: ProductCardTestTags? = null,
        bottomButtons: BottomButtonsSettings? = null
    ): ArrayList<List<ProductCardUnitModel>> {
        // Each entry is one product's part list, in the same order as the chunk.
        val result = ArrayList<List<ProductCardUnitModel>>()
        if (productChunk.isEmpty()) {
            return result
        }
        // One group per chunk; every part of every card in the chunk joins it, so the cards can be
        // laid out together.
        val group = ProductCardGroup()
        productChunk.forEachIndexed { index, productData ->
            val cardComponents = buildComponents(index, productData, group, cardSettings, cardTestTags = cardTestTags)
            if (bottomButtons != null) {
                val buttonStyle = bottomButtons.config.style
                // The first argument is always 0 here for every product.
                val onClick = BottomButtonClickAction(0, bottomButtons, productData)

                // Create the bottom buttons part
                val bottomButtonsModel = ProductCardUnitModel(index.toString(), "product_bottom_buttons")
                // The bottom buttons part is added after buildComponents returns, so it comes
                // last, after any shop name part.
                bottomButtonsModel.composableFunc = { modifier, _ ->
                    ProductBottomButtons(productData, null, onClick, buttonStyle, null, null, modifier)
                }
                cardComponents.add(bottomButtonsModel)
            }
            result.add(cardComponents)
        }
        // Group membership is filled only after every card is built; an empty chunk returns early
        // and creates no group.
        val allComponents = result.flatten()
        group.units.addAll(allComponents)
        return result
    }
}
