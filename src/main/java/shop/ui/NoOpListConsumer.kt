package shop.ui

import androidx.compose.ui.layout.LayoutCoordinates
import Pa.CompositeProduct

/**
 * Impression listener for the product list that ignores every call.
 */
class NoOpListConsumer : Function3<Int, List<CompositeProduct>, LayoutCoordinates, Unit> {
    /**
     * Returning Unit for every call keeps the remembered instance stable, so it is created once.
     */
    override fun invoke(index: Int, products: List<CompositeProduct>, coordinates: LayoutCoordinates) = Unit
}
