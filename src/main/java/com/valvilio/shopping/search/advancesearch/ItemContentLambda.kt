/*
 * Renders one product card through the activity's AdvanceSearchMainItem, passing the highlight
 * flag along.
 */
package com.valvilio.shopping.search.advancesearch

import app.product.model.ProductCardInfo
import androidx.compose.runtime.Composable

@Composable
internal fun ItemContentLambda(
  activity: AdvanceSearchActivity,
  product: ProductCardInfo,
  highlighted: Boolean
) {
  activity.AdvanceSearchMainItem(product, highlighted)
}
