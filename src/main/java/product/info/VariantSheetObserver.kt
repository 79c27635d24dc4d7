/*
 * Copies each non-null carousel id from the sheet's view model into the activity view model's
 * image selection.
 */
package product.info

import androidx.lifecycle.Observer

class VariantSheetObserver(
    private val fragment: VariantSheetFragment
) : Observer<Int?> {
    override fun onChanged(carouselId: Int?) {
        if (carouselId != null) {
            //sync variant value
            fragment.activityViewModel.productImageSelectionId.value = carouselId
        }
    }
}
