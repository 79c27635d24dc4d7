/*
 * Handles a category toggle: checking adds the item to the selected categories and unchecking
 * removes it, then a copy of that selection is published through brandItems and the tap is tracked
 * with its state.
 */
package app.search.filter

import app.util.FlagUtils

class CategoryToggleListener(
    private val fragment: SearchFilterFragment
) : Function2<Any?, Any?, Unit> {
    override fun invoke(category: Any?, checked: Any?) {
        val catItem = category as CategoryItem
        val isToggleChecked = checked as Boolean
        val vm = fragment.filterOptionsViewModel

        if (isToggleChecked) {
            vm.selectedCategoryIds.add(catItem)
            vm.brandItems.value = FlagUtils.copyOf(vm.selectedCategoryIds)
        } else {
            vm.selectedCategoryIds.remove(catItem)
            vm.brandItems.value = FlagUtils.copyOf(vm.selectedCategoryIds)
        }
        fragment.trackFilterButtonTap(item = catItem, isOn = isToggleChecked)
    }
}
