/*
 * Shows a sticky bundle bar whose price, criteria and discount views, along with the enabled state
 * of its add-to-cart button, are chosen by status. Callers assign the public fields and status,
 * then call updateView, which reads all of them. Setting the fields alone does not refresh the
 * views. Taps on the inner add-to-cart button are forwarded to clickListener, which
 * setStickyAddBundleToCartButtonListener assigns.
 */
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
    /**
     * Starts as EMPTY, so the first updateView call from init shows the criteria text, a disabled
     * button and a count of zero.
     */
    var status = BundleStatus.EMPTY
    /**
     * Read only in the OK branch of updateView.
     */
    var maximumCriteria = false

    /**
     * Each secondary constructor delegates to the primary one, so this block runs on every
     * construction path.
     */
    init {
        initView(context)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    private fun initView(context: Context){
        // Inflated without attaching to this layout, then added explicitly through addView as its
        // child.
        binding = ButtonStickyAddBundleToCartBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        updateView()
        // The safe call means taps made before any listener is set do nothing.
        binding.addToCartButton.setOnClickListener { view ->
            clickListener?.onClick(view)
        }
    }

    /**
     * Refresh view
     */
    fun updateView(){
        val count = binding.countText
        // The count string resource is first formatted by MessageFormat with bundleItemCount, and
        // the result then passes through String.format with the same count.
        val itemCountString = MessageFormat.format(context.resources.getText(R.string.feature_bundling_bundle_item_count).toString(), bundleItemCount)
        val stringText = String.format(itemCountString, bundleItemCount)
        count.setText(stringText)
        when(status){
            BundleStatus.OK ->{
                binding.addToCartButton.isEnabled = true
                binding.discountPriceText.visibility = View.VISIBLE
                binding.discountPriceText.text = bundleDiscountPrice
                binding.originalPriceText.visibility = View.VISIBLE
                binding.originalPriceText.text = bundleOriginalPrice
                // Strike-through is ORed into the existing paint flags so the other flags are
                // kept.
                binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Only OK shows the discount label, and only when maximumCriteria is true.
                if (maximumCriteria){
                    binding.discountLabel.visibility =  View.VISIBLE
                }else {
                    binding.discountLabel.visibility =  View.GONE                }
                binding.criteriaText.visibility = View.GONE
            }
            BundleStatus.LESS ->{
                // Every state but OK disables the add-to-cart button, so clicks reach the listener only in
                // OK.
                binding.addToCartButton.isEnabled = false
                binding.discountPriceText.visibility = View.VISIBLE
                binding.discountPriceText.text = bundleDiscountPrice
                // LESS shows only the discounted price beside the criteria text, while
                // LESS_FOR_NEXT also shows the struck-through original price.
                binding.originalPriceText.visibility = View.GONE
                binding.criteriaText.text = bundleCriteria
                binding.criteriaText.visibility = View.VISIBLE
                binding.discountLabel.visibility =  View.GONE
            }
            BundleStatus.LESS_FOR_NEXT ->{
                binding.addToCartButton.isEnabled = false
                binding.discountPriceText.visibility = View.VISIBLE
                binding.discountPriceText.text = bundleDiscountPrice
                binding.originalPriceText.visibility = View.VISIBLE
                binding.originalPriceText.text = bundleOriginalPrice
                binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.criteriaText.text = bundleCriteria
                binding.criteriaText.visibility = View.VISIBLE
                binding.discountLabel.visibility =  View.GONE
            }
            BundleStatus.EMPTY ->{
                binding.addToCartButton.isEnabled = false
                // EMPTY hides both prices, leaving only the count and the criteria text visible.
                binding.discountPriceText.visibility = View.GONE
                binding.originalPriceText.visibility = View.GONE
                binding.criteriaText.text = bundleCriteria
                binding.criteriaText.visibility = View.VISIBLE
                binding.discountLabel.visibility =  View.GONE
            }
        }
    }

    /**
     * Stores the status only; updateView must be called afterwards for the views to change.
     */
    fun setBundleStatus(status: BundleStatus) {
        this.status = status
    }

    /**
     * Set click listener
     */
    fun setStickyAddBundleToCartButtonListener(listener: OnStickyClickListener){
        // Has the same effect as assigning clickListener directly.
        clickListener = listener
    }

    enum class BundleStatus{
        OK,LESS,LESS_FOR_NEXT,EMPTY
    }

    interface OnStickyClickListener{
        fun onClick(v: View)
    }
}
