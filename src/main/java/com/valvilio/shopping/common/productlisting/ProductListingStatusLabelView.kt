/*
 * Compound view that inflates its status-label layout into itself on construction and exposes the
 * generated binding so callers can reach the child views.
 */
package com.valvilio.shopping.common.productlisting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.valvilio.shopping.databinding.ProductListingStatusLabelBinding

class ProductListingStatusLabelView @JvmOverloads constructor(
    viewContext: Context,
    attr: AttributeSet?,
) : LinearLayout(viewContext, attr) {
    lateinit var binding: ProductListingStatusLabelBinding

    init {
        val inflater: LayoutInflater =
            viewContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated children directly under this LinearLayout.
        binding = ProductListingStatusLabelBinding.inflate(inflater, this, true)
    }
}
