/*
 * Graphics-layer block for one gallery item: while a selection is active, the matching item takes
 * its scale, horizontal offset and alpha from the three shared float states, and every other item
 * is drawn at normal scale but fully transparent.
 */
package app.gallery

import androidx.compose.runtime.FloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.gallery.model.ImageItem

class AlphaSelectionLayer(
    val selected: Boolean,
    val item: ImageItem,
    val selectedId: String,
    val scaleState: FloatState,
    val offsetState: FloatState,
    val alphaState: FloatState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // With no selection active, the layer's properties are left untouched.
        if (selected) {
            val isSelected = if (item.id == selectedId) true else false
            graphicsLayer.scaleX = if (isSelected) scaleState.floatValue else 1f
            graphicsLayer.scaleY = if (item.id == selectedId) scaleState.floatValue else 1f
            graphicsLayer.translationX = if (item.id == selectedId) offsetState.floatValue else 0f
            graphicsLayer.alpha = if (item.id == selectedId) alphaState.floatValue else 0f
        }
    }
}
