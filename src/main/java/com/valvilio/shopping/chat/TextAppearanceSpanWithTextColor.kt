/*
 * A TextAppearanceSpan that draws text in a supplied ColorStateList, resolved against the paint's
 * current drawable state.
 */
package com.valvilio.shopping.chat

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextPaint
import android.text.style.TextAppearanceSpan

internal class TextAppearanceSpanWithTextColor (
    context: Context,
    appearance: Int,
    private val textColor: ColorStateList
) :
    TextAppearanceSpan(context, appearance) {
    override fun updateDrawState(ds: TextPaint?) {
        super.updateDrawState(ds)
        if (ds != null) {
            // If no state in the list matches, the color becomes 0.
            ds.color = textColor.getColorForState(ds.drawableState, 0)
        }
    }
}
