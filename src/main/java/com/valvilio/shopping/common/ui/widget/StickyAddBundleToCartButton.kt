package com.valvilio.shopping.common.ui.widget

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.ButtonStickyAddBundleToCartBinding
import java.text.MessageFormat

/**
 * StickyAddBundleToCartButton
 */
class StickyAddBundleToCartButton(context: Context, attr: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attr, defStyleAttr) {
    var bundleItemCount = 0
    var bundleDiscountPrice: Spannable? = null
    var bundleOriginalPrice: String? = null
    var bundleCriteria: String? = null
    lateinit var binding: ButtonStickyAddBundleToCartBinding
    var clickListener: OnStickyClickListener? = null
    var status = BundleStatus.EMPTY
    var maximumCriteria = false

    init {
        initView(context)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    private fun initView(context: Context){
        // Inflated without attaching, then added explicitly so the root becomes this layout's only
        // child.
        binding = ButtonStickyAddBundleToCartBinding.b(LayoutInflater.from(context), this, false)
        addView(binding.root)
        // Draws the EMPTY state with zero items before any data is set.
        updateView()
        binding.f.setOnClickListener { view ->
            clickListener?.onClick(view)
        }
    }

    /**
     * Refresh view
     */
    fun updateView(){
        val count = binding.a
        // The count is substituted twice, first by MessageFormat and then by String.format, so the
        // resource may use either placeholder style.
        val itemCountString = MessageFormat.format(context.resources.getText(R.string.feature_bundling_bundle_item_count).toString(), bundleItemCount)
        val stringText = String.format(itemCountString, bundleItemCount)
        count.setText(stringText)
        when(status){
            BundleStatus.OK ->{
                binding.f.isEnabled = true
                binding.e.visibility = View.VISIBLE
                binding.e.text = bundleDiscountPrice
                binding.d.visibility = View.VISIBLE
                binding.d.text = bundleOriginalPrice
                // The strike-through flag is ORed in and never cleared, so it persists on this
                // view once set.
                binding.d.paintFlags = binding.d.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Only OK shows the c view, and only when maximumCriteria is true.
                if (maximumCriteria){
                    binding.c.visibility =  View.VISIBLE
                }else {
                    binding.c.visibility =  View.GONE                }
                binding.b.visibility = View.GONE
            }
            BundleStatus.LESS ->{
                // Every state but OK disables the f button, so clicks reach the listener only in
                // OK.
                binding.f.isEnabled = false
                binding.e.visibility = View.VISIBLE
                binding.e.text = bundleDiscountPrice
                binding.d.visibility = View.GONE
                binding.b.text = bundleCriteria
                binding.b.visibility = View.VISIBLE
                binding.c.visibility =  View.GONE
            }
            BundleStatus.LESS_FOR_NEXT ->{
                binding.f.isEnabled = false
                binding.e.visibility = View.VISIBLE
                binding.e.text = bundleDiscountPrice
                binding.d.visibility = View.VISIBLE
                binding.d.text = bundleOriginalPrice
                binding.d.paintFlags = binding.d.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.b.text = bundleCriteria
                binding.b.visibility = View.VISIBLE
                binding.c.visibility =  View.GONE
            }
            BundleStatus.EMPTY ->{
                binding.f.isEnabled = false
                binding.e.visibility = View.GONE
                binding.d.visibility = View.GONE
                binding.b.text = bundleCriteria
                binding.b.visibility = View.VISIBLE
                binding.c.visibility =  View.GONE
            }
        }
    }

    fun setBundleStatus(status: BundleStatus) {
        // Only stores the status; call updateView to apply it.
        this.status = status
    }

    /**
     * Set click listener
     */
    fun setStickyAddBundleToCartButtonListener(listener: OnStickyClickListener){
        clickListener = listener
    }

    enum class BundleStatus{
        OK,LESS,LESS_FOR_NEXT,EMPTY
    }

    interface OnStickyClickListener{
        fun onClick(v: View)
    }
}
