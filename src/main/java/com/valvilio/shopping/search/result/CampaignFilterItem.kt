/*
 * Renders one lazy-list item at the top of the search results. In shop mode it shows the shop name
 * as a title; otherwise it shows a campaign filter row bound to the shared snapshot list. Each
 * branch reads its data from the fragment and draws nothing while that data is null.
 */
package com.valvilio.shopping.search.result

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.valvilio.shopping.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.ui.CampaignFilterList2
import com.valvilio.shopping.search.ui.SearchTitleText

class CampaignFilterItem(
    private val inShop: Boolean,
    private val fragment: SearchResultFragment,
    private val list: SnapshotStateList<CampaignFilterInfo>,
) {
    @Composable
    fun LazyItemScope.content() {
        if (inShop) {
            fragment.viewModel.shopName.value?.let {
                SearchTitleText.show(it)
            }
        } else {
            // This branch waits until the fragment supplies a first list state. Selection changes
            // are passed back through the fragment's handler.
            fragment.getListStateFirst()?.let { listState ->
                CampaignFilterList2.show(
                    modifier = Modifier.fillMaxWidth(),
                    campaignFilterInfos = list,
                    listState = listState,
                    onContentSelectionChanged = fragment.getCampaignSelectionHandler()
                )
            }
        }
    }
}
