package com.valvilio.shopping.search.advancesearch

import app.product.model.ProductCardInfo
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.Function3

internal class ItemContentLambda(
  private val activity: AdvanceSearchActivity,
  private val product: ProductCardInfo,
  private val highlighted: Boolean
) : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int
  ) {
    // Bits 0 and 4 of changed: a value of 16 in them means nothing relevant changed, so the item
    // may be skipped if the composer allows it.
    if (changed and 17 != 16 || !composer.skipping) {
      activity.ProductItem(product, highlighted, composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
