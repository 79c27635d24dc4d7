/*
 * Resets the linked option: it unchecks its box, sets it false in the filter options and in the
 * view model's state, then refreshes the apply button.
 */
package app.search.filter

class FilterResetCallback(private val fragment: SearchFilterFragment) :
    FilterResetCallbackListener {
    override fun onReset() {
        fragment.binding.linkedCheck.isChecked = false
        val viewModel = fragment.filterOptionsViewModel
        viewModel.filterOptions?.setLinkedOption(false)
        viewModel.isLinkedOptionChecked.value = false
        fragment.updateApplyButton()
    }
}
