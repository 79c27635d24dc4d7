/*
 * Passes the fired list of checked item strings to the view model, then refreshes the apply
 * button.
 */
package app.search.filter

class FilterListListener(
    private val fragment: SearchFilterFragment
) : Function1<Any?, Unit> {
    override fun invoke(firedList: Any?) {
        val items = firedList as List<String>
        val vm = fragment.filterOptionsViewModel
        vm.submitCheckedItems(items)
        fragment.updateApplyButton()
    }
}
