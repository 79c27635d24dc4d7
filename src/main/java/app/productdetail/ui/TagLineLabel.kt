/*
 * Renders a short tag line as styled text in a lazy list item. It uses palette colour 07, size 12
 * and a fixed weight, with a test tag.
 */
package app.productdetail.ui

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.shop.compose.noIndication
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import P.D2_2

class TagLineLabel(
    val label: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        invokeComp(p1, p2, p3)
    }

    fun invokeComp(item: LazyItemScope, composer: Composer, changed: Int) {
        // With the low bits of changed at 16 and the composer skipping, the label is not drawn
        // again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Two f_2.g calls are nested: the inner one passes 8 as its second value and the outer
            // one passes 2 as its last. The test tag wraps them all.
            val modifier = withTestTag(
                f_2.g(
                    f_2.g(
                        f_2.e(noIndication(h_2.a), 16f, 0f, 2),
                        0f,
                        8f,
                        0f,
                        0f,
                        13,
                    ),
                    0f,
                    0f,
                    0f,
                    2f,
                    7,
                ),
                "product_detail_tag_line_label",
            )
            val color = ColorPalette.Palette07
            val fontSize = a1.v_2.b(12)
            val fontWeight = R0.o_2.q
            // Unlike ProductNameLabel, this call passes a colour and a font weight, and its
            // trailing integer arguments differ to match those filled slots.
            D2_2.b(
                label,
                modifier,
                color,
                fontSize,
                fontWeight,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                200064,
                0,
                131024,
            )
        }
    }
}
