package product.info

import androidx.lifecycle.Observer

class VariantSheetObserver(
    private val fragment: VariantSheetFragment
) : Observer<Int?> {
    override fun onChanged(quantity: Int?) {
        // Null is ignored, so the activity's quantity keeps its last value.
        if (quantity != null) {
            //sync variant value
            fragment.activityViewModel.productImageSelectionId.value = quantity
        }
    }
}
