package app.text.draw

import app.graphics.Brush
import app.graphics.RegistrationRetry
import app.graphics.TextDecoration
import app.layout.LayoutDirection
import app.style.Paragraph
import app.text.decoration.TextDecorations

/**
 * Draws every item of this paragraph in order, translating the canvas down by
 * each item's height so the next one is drawn below it.
 */
fun Paragraph.drawItems(
    canvas: RegistrationRetry,
    brush: Brush,
    alpha: Float,
    decoration: TextDecoration?,
    decorationStyle: TextDecorations?,
    layoutDirection: LayoutDirection
) {
    // Items are drawn strictly in list order; each draw assumes the canvas origin already sits
    // below all earlier items.
    for (i in items.indices) {
        val item = items[i]
        item.painter.draw(
            canvas,
            brush,
            alpha,
            decoration,
            decorationStyle,
            layoutDirection
        )
        // The translation is never undone here, so the canvas ends offset by the summed item
        // heights.
        canvas.translate(0f, item.painter.height())
    }
}
