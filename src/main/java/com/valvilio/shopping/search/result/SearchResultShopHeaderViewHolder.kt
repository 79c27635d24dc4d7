/*
 * Holds the shop header row of search results and binds it to the shared search view model once,
 * at creation; the owner attaches the header's click handling separately.
 */
package com.valvilio.shopping.search.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.ProductListingHeaderViewBinding
import com.valvilio.shopping.search.BaseSearchViewModel

internal class SearchResultShopHeaderViewHolder(val view: View, viewModel: BaseSearchViewModel) :
    RecyclerView.ViewHolder(view) {

    val binding: ProductListingHeaderViewBinding = ProductListingHeaderViewBinding.bind(view)

    init {
        binding.viewmodel = viewModel
    }

    /**
     * Sets the listener that receives clicks on the shop header.
     */
    fun setClickListener(onClickListener: View.OnClickListener?) {
        // Passing null removes any click listener set before.
        binding.shopHeader.setOnClickListener(onClickListener)
    }
}
