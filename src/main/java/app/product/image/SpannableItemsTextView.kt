/*
 * Builds the view's text in setItems from a queue of label and click-span pairs, iterating the
 * queue without removing anything. spanContext is read at the start of setItems to create the
 * style spans, so set it before calling.
 */
package app.product.image

import com.valvilio.shopping.R
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.Pair
import androidx.appcompat.widget.AppCompatTextView
import java.util.Queue

/**
 * Shows the queued texts one after another, separated by an arrow,
 * each with its own click span.
 */
class SpannableItemsTextView : AppCompatTextView {
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    var spanContext: Context? = null

    var builder: SpannableStringBuilder? = null

    fun setItems(queue: Queue<Pair<String, ClickableSpan>>) {
        val ctx = spanContext
        builder = SpannableStringBuilder()
        // Fresh style spans are created for each item because attaching the same span object again
        // to one builder would only move it.
        for (item in queue) {
            val textAppearanceSpanBold =
                TextAppearanceSpan(ctx, R.style.TextAppearance_FontBold)
            val textAppearanceSpanColor =
                TextAppearanceSpan(ctx, R.style.TextAppearance_FontColor_Blue_Enable)
            var start: Int
            // The separator is added before an item only when the builder already holds text. For
            // example, labels A and B give A at 0 to 1, the five-character separator at 1 to 6 and
            // B at 6 to 7.
            if (builder != null && builder!!.isNotEmpty()) {
                start = builder?.length ?: 0
                builder?.append("  \u276f  ")
                builder?.setSpan(textAppearanceSpanColor, start, builder?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            start = builder?.length ?: 0
            builder?.append(item.first)
            builder?.setSpan(textAppearanceSpanBold, start, builder?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder?.setSpan(item.second, start, builder?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = builder
    }
}
