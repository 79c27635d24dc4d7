package app.productdetail.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's scroll offsets and scrolls the list for each one.
 */
class ProductDetailFlowCollector(
    private val productDetail: ProductDetailViewModel,
    private val label: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the scope is cancelled, so each offset scrolls the
        // list in order.
        productDetail.scrollOffsets.collect(ProductDetailEmitter(label))
    }
}
