package com.valvilio.shopping.search.advancesearch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.livedata.observeAsState
import S.s0_2
import app.search.media.CoordinateHandler
import com.valvilio.shopping.search.filter.SortType
import app.ui.style.ColorPalette
import app.compare.ui.SearchSortingData
import sorting.SearchSortingPanel
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.c_2
import kotlin.Function3

internal class StickyHeaderLambda(
  private val headerState: SearchSortingData,
  private val activity: AdvanceSearchActivity,
  private val lazyState: s0_2
) : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int
  ) {
    // Skip test on changed bits 0 and 4, as in the other item lambdas; recompose unless the value
    // there is 16 and the composer is skipping.
    if (changed and 17 != 16 || !composer.skipping) {
      // With the cache key fixed at false, the handler is built once and kept across
      // recompositions.
      val boundsInParent = composer.cache(
        false
      ) { CoordinateHandler(lazyState, 0) }
      val modifier = c_2.a(Modifier, boundsInParent)
      val sortTypeLiveData = activity.viewModel.sortType
      val rememberedState = sortTypeLiveData.observeAsState(
        activity.viewModel.sortType.value ?: SortType.LOWEST_PRICE,
        composer,
        0
      )
      SearchSortingPanel(modifier, this.headerState, rememberedState, composer, 6)
      Divider(null, ColorPalette.Palette15, 0f, 0f, composer, 48, 13)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
