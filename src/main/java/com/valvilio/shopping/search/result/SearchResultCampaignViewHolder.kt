/*
 * Hosts a Compose list of campaign filters inside one RecyclerView row. setContent runs once in
 * init, and the composition reads the snapshot list campaignItems, so each bindCampaigns call
 * redraws by replacing that list's contents. Clicks go through a lambda remembered per holder that
 * reads onItemClicked only when a click happens. A rebind therefore swaps the handler without
 * recomposing, and a no-op handles clicks before the first bind.
 */
package com.valvilio.shopping.search.result

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.ui.CampaignFilterList

class SearchResultCampaignViewHolder(private val composeView: ComposeView) :
  RecyclerView.ViewHolder(composeView) {

  /**
   * A snapshot state list, so clear and addAll in updateCampaignItems are seen by the composition.
   */
  private var campaignItems =
    mutableStateListOf<CampaignFilterInfo>()
  private lateinit var lazyListState: LazyListState

  init {
    // Dispose of the Composition when the view's LifecycleOwner is destroyed
    composeView.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )

    composeView.setContent {
      // Assigned during composition; rememberLazyListState keeps the scroll position across
      // recompositions of this holder.
      lazyListState = rememberLazyListState()
      CampaignFilterList(
        items = campaignItems,
        lazyListState = lazyListState,
        onItemClicked = remember(this) {
          { item -> onItemClicked(item) }
        }
      )
    }
  }

  val view: ComposeView
    get() = composeView

  private var onItemClicked: (CampaignFilterInfo) -> Unit = ::ignoreItemClick

  private fun ignoreItemClick(item: CampaignFilterInfo) {
    // Do nothing
  }

  fun bindCampaigns(
    campaignInfoList: List<CampaignFilterInfo>,
    onCampaignItemClicked: (item: CampaignFilterInfo) -> Unit
  ) {
    updateCampaignItems(campaignInfoList)
    onItemClicked = onCampaignItemClicked
  }

  private fun updateCampaignItems(campaignInfoList: List<CampaignFilterInfo>) {
    // Orders by CampaignFilterInfo's natural ordering into a new list, leaving the caller's list
    // unchanged.
    val campaigns = campaignInfoList.sorted()
    campaignItems.clear()
    campaignItems.addAll(campaigns)
  }
}
