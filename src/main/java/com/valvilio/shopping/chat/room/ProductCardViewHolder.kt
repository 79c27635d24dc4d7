/*
 * Shows one product through its data binding, flushed at once so a reused card does not show the
 * previous product.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.databinding.ItemChatCarouselProdcutBinding

@StabilityInferred(parameters = 0)
internal class ProductCardViewHolder(
    val binding: ItemChatCarouselProdcutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: Product) {
        binding.product = product
        binding.executePendingBindings()
    }
}
