/*
 * Shows a quantity between a minus button and a plus button, bounded by lowest, purchase, stock
 * and highest limits. The limit and sold-out setters only store values. setValue clamps the
 * number, recomputes which buttons are enabled, recolors the label and notifies the listener, so
 * it must run after any limit changes. The button click listeners are separate classes that
 * receive this view.
 */
package com.valvilio.shopping.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.valvilio.shopping.R

import app.databinding.ImageButtonsBinding
import app.product.image.DecrementListener
import app.product.image.IncrementListener
import app.product.image.QuantityClickListener
import app.productdetail.ui.ProductObservable

class QuantityAdjustView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var value = 0
    private var onValueChangeListener: OnValueChangeListener? = null
    private var soldOut = false
    /**
     * purchaseLimit and stockLimit both start at 0, so until their setters run the plus button
     * stays disabled for any value of zero or more.
     */
    private var purchaseLimit: Int = 0
    private var stockLimit: Int = 0
    private var lowestLimit: Int = 0
    private var highestLimit: Int = 0
    private var isAvailableInPeriod: Boolean = false

    /**
     * the view binding.
     */
    private val binding: ImageButtonsBinding

    init {
        binding = ImageButtonsBinding.inflate(
            LayoutInflater.from(
                getContext()
            ), this, false
        )
        // By default, purchase is allowed in the period and the value is capped at 999.
        isAvailableInPeriod = true
        highestLimit = 999

        addView(binding.root)
        setListeners()
    }

    fun getValue() = value

    fun setHighestLimit(limit: Int) {
        this.highestLimit = limit
    }

    fun setIsAvailableInPeriod(isAvailable: Boolean) {
        isAvailableInPeriod = isAvailable
    }

    fun setLowestLimit(limit: Int) {
        this.lowestLimit = limit
    }

    /**
     * The next setValue recomputes this enabled state and overwrites it.
     */
    fun setMinusEnabled(enabled: Boolean) {
        binding.firstButton.setEnabled(enabled)
    }

    private fun setListeners() {
        binding.labelText.setOnClickListener(QuantityClickListener())
        binding.firstButton.setOnClickListener(DecrementListener(this))
        binding.secondButton.setOnClickListener(IncrementListener(this))
    }

    @Suppress("UNUSED_PARAMETER")
    fun setObservable(quantityObservable: ProductObservable?) {
    }

    fun setOnValueChangeListener(onValueChangeListener: OnValueChangeListener?) {
        this.onValueChangeListener = onValueChangeListener
    }

    fun setPlusEnabled(enabled: Boolean) {
        binding.secondButton.setEnabled(enabled)
    }

    fun setProductTotalQuantityTextColor(color: Int) {
        binding.labelText.setTextColor(ContextCompat.getColor(getContext(), color))
    }

    fun setPurchaseLimit(limit: Int) {
        // A purchase limit of 0 means no limit. It maps to Int.MAX_VALUE so that the minOf in
        // setValue ignores it.
        this.purchaseLimit = if (limit == NO_PURCHASE_LIMIT) {
            Int.MAX_VALUE
        } else {
            limit
        }
    }

    fun setStockLimit(limit: Int?) {
        // null means unlimited stock and becomes Int.MAX_VALUE, so minOf ignores it.
        this.stockLimit = limit ?: Int.MAX_VALUE
    }

    /**
     * Marks the item as sold out; both buttons are disabled on the next [setValue].
     *
     * @param isSoldOut true in case of sold out
     */
    fun setSoldOut(isSoldOut: Boolean) {
        soldOut = isSoldOut
    }

    fun setValue(newValue: Int) {
        // Only the upper bound is clamped: with the default highest limit, setValue(1200) stores
        // 999.
        this.value = newValue.coerceAtMost(highestLimit)
        val isSoldOut = soldOut || !isAvailableInPeriod
        val firstButton = binding.firstButton
        val secondButton = binding.secondButton
        val labelText = binding.labelText
        firstButton.setEnabled(value > lowestLimit && !isSoldOut)
        // Example: with purchaseLimit 5, stockLimit 3 and value 3, the check 3 < minOf(5, 3) = 3
        // is false, so plus is disabled while minus stays enabled when lowestLimit is 0.
        secondButton.setEnabled(
            value <
                    minOf(
                        purchaseLimit,
                        stockLimit
                    ) && value < highestLimit && !isSoldOut
        )
        labelText.setEnabled(value != MIN_VALUE)
        labelText.text = value.toString()
        // Grey text marks a quantity that can't be changed in either direction.
        if (!secondButton.isEnabled() && !binding.firstButton.isEnabled()) {
            labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.APP_FX_LIGHT))
        } else {
            labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.APP_TEXT_MAIN))
        }
        // The listener fires on every setValue, even when the value is unchanged.
        if (null != onValueChangeListener) {
            onValueChangeListener!!.onValueChanged(value)
        }
    }

    /**
     * Interface definition for a callback to be invoked when the value is changed
     *
     */
    fun interface OnValueChangeListener {

        fun onValueChanged(value: Int)
    }

    companion object {
        private const val MIN_VALUE = 0
        private const val NO_PURCHASE_LIMIT = 0
        /** The value the view starts with. */
        const val defaultValue = MIN_VALUE
    }
}
