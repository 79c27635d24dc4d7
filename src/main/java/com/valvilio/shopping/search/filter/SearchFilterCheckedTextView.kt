/*
 * A checkable row that inflates a data-binding layout into itself. The checked state lives in the
 * binding's isChecked variable, so Checkable calls and the bound views stay in step. The XML text,
 * checked and enabled attributes are applied once at construction, and the enabled state is passed
 * on to the inner text view.
 */
package com.valvilio.shopping.search.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.LayoutSearchFilterCheckedTextViewBinding as CheckedItemBinding

/*****
 * A Checkable TextView utilizing data binding, with added support for
 * enabling/disabling the view.
 *****/
class SearchFilterCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), Checkable {
    val binding: CheckedItemBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding must exist before the attributes below are read, because assigning isEnabled
        // runs the overridden setEnabled, which uses the binding.
        binding = CheckedItemBinding.inflate(inflater, this, true)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.SearchFilterCheckedTextView)
            binding.checkedText.text = a.getText(R.styleable.SearchFilterCheckedTextView_android_text)
            binding.isChecked = a.getBoolean(R.styleable.SearchFilterCheckedTextView_android_checked, false)
            isEnabled = a.getBoolean(R.styleable.SearchFilterCheckedTextView_android_enabled, true)
            a.recycle()
        }
    }

    /**
     * The binding variable can be null, and null counts as unchecked.
     */
    override fun isChecked() = binding.isChecked == true

    override fun setChecked(checked: Boolean) {
        binding.isChecked = checked
    }

    // set the internal text view
    fun setText(resId: Int) {
        binding.checkedText.text = context.resources.getText(resId)
    }

    // set the enabled state for both the view and the internal text view
    override fun setEnabled(enabled: Boolean) {
        binding.apply {
            checkedText.isEnabled = enabled
            // Runs the pending binding now, so the new state shows without waiting for the next
            // frame.
            executePendingBindings()
        }
        super.setEnabled(enabled)
    }

    override fun toggle() {
        // Null or false becomes true, and true becomes false.
        binding.isChecked = binding.isChecked != true
    }
}
