/*
 * Draws the sticky sort panel with a divider under it. The panel's layout position is reported to
 * a CoordinateHandler tied to lazyState, and the panel gets the view model's sort type as Compose
 * state, so it redraws whenever the sort changes.
 */
package com.valvilio.shopping.search.advancesearch

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import app.search.media.CoordinateHandler
import com.valvilio.shopping.search.filter.SortType
import app.ui.style.ColorPalette
import app.compare.ui.SearchSortingData
import app.compare.ui.SearchSortingPanel
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
internal fun StickyHeaderLambda(
  headerState: SearchSortingData,
  activity: AdvanceSearchActivity,
  lazyState: MutableFloatState
) {
  // With no remember key, the handler is built once and kept across recompositions.
  val boundsInParent = remember { CoordinateHandler(lazyState, 0) }
  // Each time layout places the panel, its coordinates are passed to the handler.
  val modifier = Modifier.onGloballyPositioned { boundsInParent(it) }
  val sortTypeLiveData = activity.viewModel.sortType
  // The start value is the current sort, or LOWEST_PRICE, the view model's default, if the
  // LiveData holds none.
  val rememberedState = sortTypeLiveData.observeAsState(
    activity.viewModel.sortType.value ?: SortType.LOWEST_PRICE
  )
  SearchSortingPanel(modifier, headerState, rememberedState)
  Divider(color = ColorPalette.Palette15)
}
