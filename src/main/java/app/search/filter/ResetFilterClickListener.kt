/*
 * Clears every search filter back to its default state when the reset control is clicked. It works
 * through the shared filter view model, the search result view model, and the fragment's bound
 * views. Categories go back to the id "0" "all" value, checkboxes are unchecked, prices are
 * cleared, campaign entries are unticked, and brand and category id sets are emptied. The apply
 * button is refreshed last, after all of that state has changed.
 */
package app.search.filter

import android.view.View
import app.search.model.CampaignFilterInfo
import app.state.FlagUtils
import app.state.list.FilterOptionList
import app.tracking.SearchAnalyticsTracker
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category

class ResetFilterClickListener(
    val fragment: SearchFilterFragment
) : View.OnClickListener {
    override fun onClick(button: View?) {
        // Analytics tracking is switched off before any of the filter views are changed.
        SearchAnalyticsTracker.enableTracking(false)

        val vm = fragment.filterOptionsViewModel
        val settings = vm.filterOptions
        if (settings != null) {
            settings.mallFilter.selectedCategory =
                Category("0", App.instance.getString(R.string.all))
        }
        if (settings != null) {
            settings.mallFilter.selectedSubCategory =
                Category("0", App.instance.getString(R.string.all))
        }
        // The label is refreshed right after both category fields are reset, so it shows the "all"
        // values.
        fragment.updateCategoryLabel(vm.sortOption, settings)

        val settings2 = vm.filterOptions
        settings2?.categoryIds = emptyList()

        vm.updateSelectedBrandLabel()

        val binding = fragment.binding
        binding.checkSix.isChecked = false
        binding.checkSeven.isChecked = false
        binding.checkTwo.isChecked = false
        // checkTwo, checkFour and checkThree are also re-enabled, since they are the only boxes
        // here whose enabled state is touched.
        binding.checkTwo.isEnabled = true
        binding.checkNine.isChecked = false
        binding.checkEight.isChecked = false
        binding.checkOne.isChecked = false
        binding.checkFive.isChecked = false
        binding.checkFour.isChecked = false
        binding.checkFour.isEnabled = true
        binding.checkThree.isChecked = false
        binding.checkThree.isEnabled = true
        binding.freeShippingSwitch.isChecked = false

        val settings3 = vm.filterOptions
        if (settings3 != null) {
            val mf = settings3.mallFilter
            // Both bounds become SearchSettings.NO_PRICE. The validation that follows is then run
            // with no explicit bounds.
            mf.minPrice = SearchSettings.NO_PRICE
            mf.maxPrice = SearchSettings.NO_PRICE
        }
        vm.validatePriceRange(null, null)

        val searchVm = fragment.searchResultViewModel
        val checkedSource: FilterOptionList<CampaignFilterInfo>? =
            searchVm.campaignFilters.value as FilterOptionList<CampaignFilterInfo>?

        val uncheckedItems: FilterOptionList<CampaignFilterInfo>?
        if (checkedSource != null) {
            // A copy is built for each campaign entry, keeping its priority, order, name and
            // periodic campaign id but with the last flag set to false. A null source list is
            // submitted as null.
            val newList = FilterOptionList<CampaignFilterInfo>()
            for (info in checkedSource) {
                newList.add(
                    CampaignFilterInfo(
                        info.priority,
                        info.order,
                        info.name,
                        info.periodicCampaignId,
                        false
                    )
                )
            }
            uncheckedItems = newList
        } else {
            uncheckedItems = null
        }
        vm.submitCheckedItems(uncheckedItems)

        val brandVm = fragment.filterOptionsViewModel
        val selectedIds = brandVm.selectedBrandIds
        // The ids are cleared before they are converted, so the published brand set is empty. The
        // category ids below follow the same order.
        selectedIds.clear()
        val brands = FlagUtils.toFlagSet(selectedIds)
        brandVm.brandItems.value = brands

        val categoryVm = fragment.filterOptionsViewModel
        val catIds = categoryVm.selectedCategoryIds
        catIds.clear()
        val categories = FlagUtils.toFlagSet(catIds)
        categoryVm.categoryItems.value = categories

        fragment.updateApplyButton()
    }
}
