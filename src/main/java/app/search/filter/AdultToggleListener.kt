/*
 * Reacts to a toggle on the search filter screen by updating the shared filter view model, then
 * the fragment's category label and apply button. Turning it on writes useNewSearch only when
 * adult search is already allowed on the mall filter or App.isFlagSet is set, and otherwise just
 * raises isLoading. Turning it off also resets the sub-category when the current comparison
 * category is an adult one.
 */
package app.search.filter

import android.widget.CompoundButton
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.MallCategoryRepository

class AdultToggleListener(
    val fragment: SearchFilterFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val vm = fragment.filterOptionsViewModel
        val loading = vm.isLoading
        // Unchecking always takes this branch, so useNewSearch becomes false. Checking without
        // either permission leaves useNewSearch as it was and only sets isLoading to true.
        if (!isChecked || vm.filterOptions?.mallFilter?.isAdultSearchEnabled == true || App.isFlagSet) {
            loading.value = false
            vm.filterOptions?.useNewSearch = isChecked
        } else {
            loading.value = true
        }
        // The category cleanup below applies only when the toggle is switched off.
        if (isChecked) return

        val currentSettings = vm.filterOptions
        if (currentSettings != null) {
            val productCategory = currentSettings.productComparison
            if (productCategory != null) {
                val catId = productCategory.id ?: ""
                val isAdult = MallCategoryRepository.isAdultCategory(catId)
                // The sub-category is reset to id "0" with the "all" label, the same value
                // ResetFilterClickListener assigns.
                if (isAdult) {
                    val s3 = vm.filterOptions
                    if (s3 != null) {
                        s3.mallFilter.selectedSubCategory = Category(
                            "0",
                            App.instance.getString(R.string.all)
                        )
                    }
                    fragment.updateCategoryLabel(
                        fragment.filterOptionsViewModel.sortOption,
                        fragment.filterOptionsViewModel.filterOptions
                    )
                }
            }
        }
        // Runs on every uncheck, whether or not a category was reset.
        fragment.updateApplyButton()
    }
}
