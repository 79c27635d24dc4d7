package com.valvilio.shopping.search.advancesearch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import app.search.media.ProductClickHandler
import cards.ProductCards
import app.ui.style.ColorPalette
import app.bookmark.action2.AdvanceSearchProduct
import B0.u_2
import kotlin.Function1
import kotlin.Function3

internal class ListItemLambda(
  private val content: Function3<Int, List<AdvanceSearchProduct>, u_2, Unit>,
  private val onIndexChange: Function1<Int, Unit>,
  private val itemCount: Int,
  private val items: List<AdvanceSearchProduct>,
  private val selectedItems: java.util.ArrayList<AdvanceSearchProduct>,
  private val activity: AdvanceSearchActivity,
  private val scrollIndex: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int
  ) {
    // Same skip test on changed bits 0 and 4 as the sibling lambdas.
    if (changed and 17 != 16 || !composer.skipping) {
      val background = ColorPalette.Palette20
      // The click handler is rebuilt only when the activity instance changes, so recompositions
      // reuse one handler.
      val it = composer.cache(
        composer.changedInstance(this.activity)
      ) { ProductClickHandler(this.activity) }
      ProductCards(
        background,
        this.content,
        this.onIndexChange,
        this.itemCount,
        this.items,
        this.selectedItems,
        null,
        it,
        null,
        this.scrollIndex,
        composer,
        6,
        0,
        704
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
