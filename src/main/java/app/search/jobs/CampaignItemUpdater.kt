/*
 * Acts as a one-argument callback whose behaviour depends on kind, with target cast to what that
 * kind needs. For kind 0, the selection is copied into the campaign list, selected campaign ids
 * become the filter's categoryIds, the filter is pushed back and the search state is reset.
 */
package app.search.jobs

import app.search.model.CampaignFilterInfo
import category.tree.CategoryUiNode
import com.valvilio.shopping.search.result.SearchResultFragment

class CampaignItemUpdater(
    private val kind: Int,
    private val target: Any
) : Function1<Any?, Unit> {
    // kind 0 toggles a campaign filter on the fragment; any other kind forwards the node to a callback
    override fun invoke(selected: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as SearchResultFragment
                val info = selected as CampaignFilterInfo
                val vm = fragment.viewModel
                val campaigns = vm.productsData.value
                if (campaigns != null) {
                    // Only the first campaign with a matching id is updated; if none matches, the
                    // list is republished unchanged.
                    campaigns.firstOrNull { it.periodicCampaignId == info.periodicCampaignId }
                        ?.also { it.isSelected = info.isSelected }
                    vm.setProducts(campaigns)
                }

                vm.searchSettings?.let { settings ->
                    settings.filter!!.categoryIds = vm.products.value
                        ?.filter { it.isSelected }
                        ?.map { it.periodicCampaignId } ?: emptyList()
                }
                // This runs after categoryIds is rewritten, so the view model gets the new ids.
                vm.searchSettings?.filter?.let { vm.updateFilter(it) }
                fragment.resetSearchState()
            }
            else -> {
                // Here target must be a function that accepts a CategoryUiNode.
                val callback = target as (CategoryUiNode) -> Unit
                callback(selected as CategoryUiNode)
            }
        }
    }
}
