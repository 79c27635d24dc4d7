/*
 * Collects the product detail view model's item info flow into a Compose state and shows a
 * snackbar for every value received. run suspends for as long as the flow keeps emitting, so it
 * has to be launched from a coroutine scope that bounds its lifetime.
 */
package app.productdetail.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class CollectItemInfoJob(
    private val productDetailViewModel: ProductDetailViewModel,
    private val itemInfoState: MutableState<CompoundMessage?>,
    private val snackbarHost: SnackbarHostState
) {
    suspend fun run() {
        productDetailViewModel.itemInfoFlow.collect(ItemInfoCollector(itemInfoState, snackbarHost))
    }

    class ItemInfoCollector(
        private val itemInfoState: MutableState<CompoundMessage?>,
        private val snackbarHost: SnackbarHostState
    ) : FlowCollector<CompoundMessage>{
        override suspend fun emit(value: CompoundMessage) {
            itemInfoState.value = value
            // showSnackbar suspends until the snackbar is dismissed or times out, so the next
            // value is not handled until this call returns. The message text is empty.
            snackbarHost.showSnackbar("", duration = SnackbarDuration.Short)
        }
    }
}
