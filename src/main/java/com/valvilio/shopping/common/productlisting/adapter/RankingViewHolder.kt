/*
 * Binds ranking rows by handing the holder's ProductListingItemViewModel to the
 * ListRankingItemProductBinding layout, which reads the values itself instead of views being set
 * in code.
 */
package com.valvilio.shopping.common.productlisting.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.productlisting.Product
import com.valvilio.shopping.databinding.ListRankingItemProductBinding

class RankingViewHolder(
    val context: Context,
    itemView: View,
    val itemViewModel: ProductListingItemViewModel
) : RecyclerView.ViewHolder(itemView) {

    private var binding: ListRankingItemProductBinding? = ListRankingItemProductBinding.bind(itemView)

    /**
     * The screen type is set and the view model attached before bindProduct, and
     * executePendingBindings applies the new values at once; a null binding makes bind do nothing.
     */
    fun bind(product: Product, position: Int, screenType: ProductListingAdapter.ScreenType) {
        binding?.run {
            itemViewModel.screenType = screenType
            productItemViewModel = itemViewModel
            productItemViewModel?.bindProduct(product, position)
            executePendingBindings()
        }
    }
}
