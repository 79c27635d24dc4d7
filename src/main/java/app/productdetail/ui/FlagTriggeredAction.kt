/*
 * When the flag state holds true, run resets the image view model's selected index to the first
 * image. A false or null flag leaves the selection unchanged.
 */
package app.productdetail.ui

import androidx.compose.runtime.MutableState
import app.productimage.ProductImageViewModel

class FlagTriggeredAction(
    private val flagState: MutableState<Boolean?>,
    private val productImageViewModel: ProductImageViewModel
) {
     fun run() {
        if (flagState.value == true){
            productImageViewModel.selectedIndex.intValue = 0
        }
    }
}
