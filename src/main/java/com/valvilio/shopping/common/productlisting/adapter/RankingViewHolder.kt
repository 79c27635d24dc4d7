package com.valvilio.shopping.common.productlisting.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.productlisting.ProductItemViewModel
import com.valvilio.shopping.common.productlisting.ProductListingItem
import com.valvilio.shopping.databinding.ListRankingItemProductBinding

class RankingViewHolder(
    val context: Context,
    itemView: View,
    val itemViewModel: ProductItemViewModel
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Nullable binding over the inflated view; if it is null, bind does nothing.
     */
    private var binding: ListRankingItemProductBinding? = ListRankingItemProductBinding.bind(itemView)

    fun bind(product: ProductListingItem, position: Int, screenType: ProductListingAdapter.ScreenType) {
        binding?.run {
            // screenType must be set before bindProduct, which reads it through the same view
            // model.
            itemViewModel.screenType = screenType
            productItemViewModel = itemViewModel
            productItemViewModel?.bindProduct(product, position)
            executePendingBindings()
        }
    }
}
