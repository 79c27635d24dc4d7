/*
 * Builds a sales-status row inside this LinearLayout and keeps the resulting binding, so callers
 * can show a status text or attach an item view model.
 */
package com.valvilio.shopping.search

import V1.i_2

import viewmodel.ItemViewModel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.valvilio.shopping.R

import kotlin.jvm.JvmOverloads

import databinding.ItemSalesStatusBinding

class SalesStatusView @JvmOverloads constructor(private val context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {
    var binding: ItemSalesStatusBinding

    init {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = i_2.h(
                inflater, R.layout.item_sales_status, this, true, null) as ItemSalesStatusBinding
    }

    /**
     * A null status clears the text but still makes the label visible, and nothing here hides it
     * again.
     */
    fun showStatus(status: String?) {
        binding.run {
            salesStatusText.text = status
            salesStatusText.visibility = View.VISIBLE
        }
    }

    fun setItemViewModel(itemViewModel: ItemViewModel?) {
        // A null model is ignored, so any model bound earlier stays in place.
        itemViewModel?.let { binding.setItemViewModel(it) }

    }
}
