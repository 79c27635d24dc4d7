/*
 * A FrameLayout that keeps its own checked flag and reports it as the platform state_checked
 * drawable state, so state-list backgrounds react to setChecked and toggle.
 */
package com.valvilio.shopping.productdetail.variants.picker.variantsview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

class TagView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Checkable {

    private var checked = false

    fun getTagView(): View {
        return getChildAt(0)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra state slot, which mergeDrawableStates fills with state_checked when
        // the view is checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // cause no redraw.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
