package app.campaign.ui

import app.search.model.SearchDoc

/**
 * The campaign's product list as shown: the products loaded so far, the paging flags and the
 * message for an empty, not yet started or ended campaign.
 */
data class CampaignContentUiState(
    val items: List<SearchDoc> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLastPage: Boolean = false,
    val hasLoadedFirstPage: Boolean = false,
    val messageType: ProductState? = null,
    val isFooterVisible: Boolean = false,
    val hasNextPage: Boolean = false,
    val error: Exception? = null,
)
