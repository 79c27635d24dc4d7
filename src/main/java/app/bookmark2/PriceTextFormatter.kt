/*
 * Builds price text: a plain string from a dollar pattern, or a spannable whose yen, hyphen and
 * tilde symbols carry their own text sizes. applySmallSpan and applyLargeSpan style only the
 * builder's last character, so buildPriceSpan calls them right after appending each symbol.
 * FontSizeSpan then draws that character at its own size.
 */
package app.bookmark2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ReplacementSpan
import android.util.TypedValue
import com.valvilio.shopping.R

object PriceTextFormatter {
    @JvmStatic
    fun formatPriceRange(context: Context, minPrice: Long?, maxPrice: Long?): String {
        if (minPrice == null && maxPrice == null) return ""
        // Digits are grouped by the default locale, so in English 1234567 gives "$1,234,567".
        val pricePattern = "\$%,d"
        return if (minPrice == null) {
            pricePattern.format(maxPrice)
        } else if (maxPrice == null) {
            pricePattern.format(minPrice)
        } else if (minPrice == maxPrice) {
            pricePattern.format(minPrice)
        } else {
            // A range shows the lower price followed by the tilde symbol
            val priceRangePattern = pricePattern + context.getString(R.string.currency_tilde_symbol)
            priceRangePattern.format(minPrice)
        }
    }

    @JvmStatic
    fun buildPriceSpan(
        context: Context,
        minPrice: Long?,
        maxPrice: Long?,
        smallTextSize: Float,
        largeTextSize: Float?
    ): SpannableStringBuilder {
        // -1 marks an absent price. Nothing is appended unless minPrice is at least 0, and a null
        // maxPrice becomes -1, so only the minimum shows.
        val minPriceInt = minPrice ?: -1L
        val maxPriceInt = maxPrice ?: -1L

        val priceSpan = SpannableStringBuilder()

        if (minPriceInt > -1) {
            priceSpan.append(context.getString(R.string.currency_yen_symbol))
            applySmallSpan(priceSpan, context, smallTextSize)
            // The yen symbol gets both spans, each sized from smallTextSize.
            applyLargeSpan(priceSpan, context, smallTextSize)
            priceSpan.append(FormatUtils.formatNumber(minPriceInt))

            // A range appears only when maxPrice exceeds minPrice. Without largeTextSize it adds a
            // hyphen, a yen symbol and the maximum; with it, only a tilde sized by largeTextSize
            // is added and the maximum is not shown.
            if (maxPriceInt > minPriceInt) {
                if (largeTextSize == null) {
                    priceSpan.append(context.getString(R.string.currency_hyphen))
                    priceSpan.append(context.getString(R.string.currency_yen_symbol))
                    applySmallSpan(priceSpan, context, smallTextSize)
                    applyLargeSpan(priceSpan, context, smallTextSize)
                    val maxPriceText = maxPriceInt.toString()
                    val parsedMaxPrice = try {
                        maxPriceText.toLong()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        0L
                    }
                    priceSpan.append(FormatUtils.formatNumber(parsedMaxPrice))
                } else {
                    priceSpan.append(context.getString(R.string.currency_tilde_symbol))
                    applySmallSpan(priceSpan, context, largeTextSize)
                    applyLargeSpan(priceSpan, context, largeTextSize)
                }
            }
        }

        return priceSpan
    }

    @JvmStatic
    fun applyLargeSpan(
        priceSpan: SpannableStringBuilder,
        context: Context,
        largeTextSize: Float
    ) {
        // Converts sp to pixels with the display metrics, so at a scale of 2, 12 sp gives 24 px.
        // The float is kept for FontSizeSpan.
        val calculatedLargePrice = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            largeTextSize,
            context.resources.displayMetrics
        )
        // Covers only the last character. On an empty builder the start would be -1 and setSpan
        // would throw.
        priceSpan.setSpan(
            FontSizeSpan(calculatedLargePrice),
            priceSpan.length - 1,
            priceSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    @JvmStatic
    fun applySmallSpan(
        priceSpan: SpannableStringBuilder,
        context: Context,
        smallTextSize: Float
    ) {
        // Truncated to Int because AbsoluteSizeSpan takes a whole pixel size, so 12.5 px becomes
        // 12.
        val calculatedSmallPrice = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            smallTextSize,
            context.resources.displayMetrics
        ).toInt()
        priceSpan.setSpan(
            AbsoluteSizeSpan(calculatedSmallPrice),
            priceSpan.length - 1,
            priceSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Replacement span that measures and draws its text at a fixed pixel size. It works on a copy
     * of the paint, so the shared paint keeps its own size.
     */
    class FontSizeSpan(private val textSize: Float) : ReplacementSpan() {
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val subText = text.subSequence(start, end)
            val textPaint = TextPaint(paint)
            textPaint.textSize = textSize
            // The width is the text measured at textSize and truncated to Int. fm is left
            // unchanged.
            return textPaint.measureText(subText.toString()).toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val subText = text.subSequence(start, end)
            val textPaint = TextPaint(paint)
            textPaint.textSize = textSize
            // Drawn on the line's baseline y, so a larger size grows upward from the baseline it
            // shares with the other characters.
            canvas.drawText(subText.toString(), x, y.toFloat(), textPaint)
        }
    }
}
