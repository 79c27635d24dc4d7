/*
 * Turns a chunk of products into per-card lists of UI units for a recommendation strip, with one
 * inner list per product in input order. A first pass binds view models only to decide whether
 * every card should carry a status label, rating bar and shop name. A second pass binds fresh view
 * models and builds each card from three base units plus those extras. One mediator is created per
 * call, shared by every unit, and then given the flattened list of all units.
 */
package com.valvilio.shopping.common.ui.product

import android.content.Context
import com.valvilio.shopping.common.productlisting.Product
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.productlisting.searchDocsOf
import com.valvilio.shopping.search.buildCampaignInfos

object RecommendationCardStructureFactory {
    /**
     * Each card's units share the card's index and the shared mediator, and the label and rating
     * bar units are given the same string key.
     */
    fun createCardStructures(
        type: ProductListingAdapter.ScreenType,
        context: Context,
        productChunk: List<Product>,
        mediatorFactory: ProductCardMediatorFactory
    ): List<List<ProductCardUnitModel<*>>> {
        // An empty chunk returns at once, so no mediator is created and nothing is registered.
        productChunk.ifEmpty { return emptyList() }
        val vmList = productChunk.mapIndexed { index, product ->
            ProductListingItemViewModel(context, type).apply {
                bindProduct(product, index)
            }
        }
        // A product qualifies when its rating is above zero and it either has at least one
        // campaign info or has no search docs at all, since a null from the safe call falls back
        // to true. Example: a product rated 4.0 with an empty campaign list and a product rated 0
        // with one campaign give no match, so isShowNameAndRating is false.
        val vmFirstNonEmptyNameAndRatingOrNull = vmList.firstOrNull { vm ->
            val campaignInfos = vm.searchDocs?.buildCampaignInfos()
            (campaignInfos?.isNotEmpty() ?: true) && (vm.itemRating > 0f)
        }
        val isShowNameAndRating = vmFirstNonEmptyNameAndRatingOrNull != null

        val mediator = mediatorFactory.createMediator()
        // View models are bound again here instead of being reused from vmList, so the units hold
        // the view models created in this pass.
        val structure = productChunk.mapIndexed { index, product ->
            val vm = ProductListingItemViewModel(context, type).apply {
                bindProduct(product, index)
            }
            val baseUnits = createBaseUnits(index, vm, mediator).toMutableList()
            // When any product qualified, every card in the chunk gets the label, rating bar and
            // shop name, whatever its own data.
            if (isShowNameAndRating) {
                baseUnits.apply {
                    add(
                        ProductUIUnitFactory.getProductStatusLabelUnit(
                            index,
                            "product_status_label_and_rating_bar",
                            vm,
                            mediator
                        )
                    )
                    add(
                        ProductUIUnitFactory.getRatingBarWithScoreUnit(
                            index,
                            "product_status_label_and_rating_bar",
                            vm,
                            mediator
                        )
                    )
                    add(ProductUIUnitFactory.getShopNameUnit(index, "product_shop_name", vm, mediator))
                }
            } else {
                // When no product qualified, each card decides for itself, and the label is added
                // only when this product's campaign list is non-empty. In the example above, the
                // 4.0 product gets a rating bar and shop name, and the 0-rated product with one
                // campaign gets a label and shop name but no rating bar.
                val campaignList = product.searchDocsOf()?.buildCampaignInfos()
                if (campaignList?.isNotEmpty() == true) {
                    baseUnits.add(
                        ProductUIUnitFactory.getProductStatusLabelUnit(
                            index,
                            "product_status_label_and_rating_bar",
                            vm,
                            mediator
                        )
                    )
                }
                when {
                    // A rating bar shows for a positive rating, or for a zero rating only when
                    // there are no campaigns; a negative rating matches neither branch and gets no
                    // bar.
                    vm.itemRating > 0 -> {
                        baseUnits.add(
                            ProductUIUnitFactory.getRatingBarWithScoreUnit(
                                index,
                                "product_status_label_and_rating_bar",
                                vm,
                                mediator
                            )
                        )
                    }
                    vm.itemRating == 0f -> {
                        if (product.searchDocsOf()?.buildCampaignInfos().isNullOrEmpty()) {
                            baseUnits.add(
                                ProductUIUnitFactory.getRatingBarWithScoreUnit(
                                    index,
                                    "product_status_label_and_rating_bar",
                                    vm,
                                    mediator
                                )
                            )
                        }
                    }
                }
                // The shop name ends every card in both branches.
                baseUnits.add(ProductUIUnitFactory.getShopNameUnit(index, "product_shop_name", vm, mediator))
            }

            baseUnits.toList()
        }
        // All units of all cards are registered in one list; the mediator appends to its list, so
        // a second call would register the units twice.
        mediator.setComponentList(structure.flatten())

        return structure
    }

    /**
     * Every card starts with image, name and prices, in this order, ahead of any optional units.
     */
    fun createBaseUnits(
        index: Int,
        vm: ProductListingItemViewModel,
        mediator: Mediator,
    ): List<ProductCardUnitModel<ProductListingItemViewModel>> {
        return listOf(
            ProductUIUnitFactory.getProductImage(index, "product_image", vm, mediator),
            ProductUIUnitFactory.getProductNameUnit(index, "product_name", vm, mediator),
            ProductUIUnitFactory.getPricesUnit(index, "product_discount", vm, mediator)
        )
    }
}
