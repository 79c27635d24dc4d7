/*
 * Handles a brand toggle: checking adds the brand to the view model's selected brands and
 * unchecking removes it, then a copy of that selection is published to appliedItems and the tap is
 * tracked with its state.
 */
package app.search.filter

import app.util.FlagUtils

class BrandToggleListener(
    private val fragment: SearchFilterFragment
) : Function2<Any?, Any?, Unit> {
    override fun invoke(brand: Any?, checked: Any?) {
        val bItem = brand as BrandItem
        val isToggleChecked = checked as Boolean
        val vm = fragment.filterOptionsViewModel
        if (isToggleChecked) {
            vm.selectedBrandIds.add(bItem)
            vm.appliedItems.value = FlagUtils.copyOf(vm.selectedBrandIds)
        } else {
            vm.selectedBrandIds.remove(bItem)
            vm.appliedItems.value = FlagUtils.copyOf(vm.selectedBrandIds)
        }
        fragment.trackFilterButtonTap(item = bItem, isOn = isToggleChecked)
    }
}
