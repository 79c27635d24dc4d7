/*
 * Shows a product's tags in a full-width Box whose layout is recorded into the shared card model
 * through ProductStatusLabelUnitCoordinatesCallback and reported to an optional mediator. Once
 * model.currentCoordinates has a value, the Box's height is fixed to it, converted from pixels
 * using the current density.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.search.buildCampaignInfos

internal class ProductStatusLabelUnitContent(
    private val model: ProductCardUnitModel<ProductListingItemViewModel>,
    private val productListingItemViewModel: ProductListingItemViewModel,
) {
    @Composable
    operator fun invoke(modifier: Modifier, mediator: Mediator?) =
        Box(
            modifier = modifier
                .onGloballyPositioned(
                    ProductStatusLabelUnitCoordinatesCallback(
                        model,
                        mediator
                    )
                )
                .fillMaxWidth()
                .then(
                    model.currentCoordinates.value?.let {
                        // A null currentCoordinates leaves the height unforced. Otherwise 60 px at
                        // density 3.0 gives 20.dp.
                        Modifier.height(with(LocalDensity.current) {
                            it.size.height.toDp()
                        })
                    } ?: Modifier)
        ) {
            val searchDocs = productListingItemViewModel.searchDocs
            // buildCampaignInfos runs only when searchDocs is non-null; otherwise campaignInfos is
            // also null.
            val campaignInfos = searchDocs?.buildCampaignInfos()
            // Tags are skipped only when the campaign list is known and empty
            if ((searchDocs == null ||
                        campaignInfos == null ||
                        !campaignInfos.isEmpty())
            )
                // If searchDocs or the campaign list is null, the tags are shown, and one campaign
                // also shows them. An empty list leaves the Box empty, though it keeps any forced
                // height.
                ProductUIUnitFactory.ProductTags(
                    Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp),
                    productListingItemViewModel
                )
        }
}
