/*
 * Renders a breadcrumb trail as one styled, clickable line of text. setItems joins each label with
 * an arrow separator into a spannable string and attaches a style span and the caller's click span
 * to each label. The init block installs the link movement method so those click spans receive
 * taps.
 */
package com.valvilio.shopping.common.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.Pair
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils

import java.util.Queue

/**
 * BreadCrumb View
 *
 */
class BreadCrumb
@JvmOverloads
constructor(private val context: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    private var text: SpannableStringBuilder? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Adds 12dp of extra spacing between wrapped lines, with no extra multiplier.
        setLineSpacing(GMUtils.dpToPx(12.0f, context), 1.0f)
        // Without LinkMovementMethod, the ClickableSpans in the text do not react to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Initialize breadcrumb trail
     *
     * @param queue labels with the click span attached to each of them
     */
    fun setItems(queue: Queue<android.util.Pair<String, ClickableSpan>>) {
        text = SpannableStringBuilder()
        for (breadcrumb in queue) {
            // New span objects are made for each item because setting the same span instance again
            // moves it rather than styling a second range.
            val textStyle = TextAppearanceSpan(context, R.style.BreadCrumbStyle)
            val separatorTextStyle = TextAppearanceSpan(context, R.style.BreadCrumbSeparatorStyle)
            // A separator goes before every label except the first. For Home and Shoes the text
            // becomes Home, two spaces, the arrow, two spaces, Shoes. The label spans cover 0..4
            // and 9..14, and the separator span covers 4..9.
            if (text != null && text!!.isNotEmpty()) {
                var spanStart = 0
                if (text != null)
                    spanStart = text!!.length
                text?.append("  \u276f  ")
                text?.setSpan(separatorTextStyle, spanStart, text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val startPos = text?.length ?: 0
            text?.append(breadcrumb.first)
            text?.setSpan(textStyle, startPos, text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The click span covers only the label characters, so tapping a separator triggers
            // nothing.
            text?.setSpan(breadcrumb.second, startPos, text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
    }
}
