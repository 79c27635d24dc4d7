package com.valvilio.shopping.search.result

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.SingleItemAdapter
import com.valvilio.shopping.compose.ComposeViewHolder
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.ui.SearchTitleText

/**
 * Single-row header for search results whose kind follows viewModel.searchMode. InShop gives view
 * type 0, a title row that shows the title LiveData. Every other mode, and a null mode, gives type
 * 1, a campaign filter row. viewModel, title and onItemClicked are lateinit and must be set before
 * the row is created or bound. onItemClicked is read only when binding type 1 with a non-null
 * campaignInfoList. Changes to the mode or the list show only after the adapter rebinds.
 */
class SearchResultHeaderAdapter : SingleItemAdapter<RecyclerView.ViewHolder>() {
  companion object
  lateinit var viewModel: SearchResultViewModel
  lateinit var title: LiveData<String>
  var campaignInfoList: List<CampaignFilterInfo>? = null

  lateinit var onItemClicked: (item: CampaignFilterInfo) -> Unit

  fun setOnItemClickedListener(onItemClicked: (item: CampaignFilterInfo) -> Unit) {
    this.onItemClicked = onItemClicked
  }

  override fun getItemViewType(position: Int): Int {
    // The position is ignored; a null mode falls to else and yields 1.
    return when (viewModel.searchMode.value) {
      is SearchMode.InShop -> 0
      is SearchMode.Global -> 1
      is SearchMode.GlobalWithInShopSearchSuggest -> 1
      else -> 1
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Type 0 needs no bind work because its content observes title itself.
    if (getItemViewType(position) == 1) {
      // With a null list the holder keeps whatever campaigns it showed before.
      campaignInfoList?.let { (holder as SearchResultCampaignViewHolder).bindCampaigns(it, onItemClicked) }
    }
  }

  /**
   * Builds the campaign row when the type is 1, and otherwise the title row.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (viewType == 1) {
      return SearchResultCampaignViewHolder(
        ComposeView(parent.context).apply {
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
        }
      )
    }
    return ViewHolder(parent)
  }

  inner class ViewHolder(parent: ViewGroup) : ComposeViewHolder(parent) {
    @Composable
    override fun ComposeContent() {
      // Recomposes when the LiveData emits; it is null until the first value, which shows as an
      // empty string.
      val observedTitle = title.observeAsState()
      val titleValue by remember { observedTitle }

      SearchTitleText(titleValue ?: "")
    }
  }
}
