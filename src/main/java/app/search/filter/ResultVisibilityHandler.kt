/*
 * Shows the campaign filter area only when the list has at least one entry, hides it for null or
 * empty, then refreshes the apply button.
 */
package app.search.filter

import android.view.View
import app.search.model.CampaignFilterInfo
import app.state.list.FilterOptionList

class ResultVisibilityHandler(
    val fragment: SearchFilterFragment
) : Function1<FilterOptionList<CampaignFilterInfo>?, Unit> {
    override fun invoke(filters: FilterOptionList<CampaignFilterInfo>?) {
        val isEmpty = filters == null || filters.isEmpty()
        val container = fragment.binding.composeTwo
        container.visibility = if (isEmpty) View.GONE else View.VISIBLE
        fragment.updateApplyButton()
    }
}
