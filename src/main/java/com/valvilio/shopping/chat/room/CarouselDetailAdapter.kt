/*
 * Turns a carousel's contents into fixed-width product cards: ListAdapter diffs each submitted
 * list with the callback below, onCreateViewHolder sizes every card from the root view's width,
 * and onBindViewHolder binds the content's product.
 */
package com.valvilio.shopping.chat.room

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.chat.Carousel
import com.valvilio.shopping.databinding.ItemChatCarouselProdcutBinding

/**
 * Shows the product cards inside a carousel (product carousel only).
 */
internal class CarouselDetailAdapter : ListAdapter<Carousel.Content, RecyclerView.ViewHolder>(carouselDetailDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Contents without a product, or a holder of another type, are skipped, and nothing is
        // bound.
        getItem(position).getProduct()?.let {
            (holder as? ProductCardViewHolder)?.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Card width is 120/360 of the root view's measured width, so a 1080 px root gives 360 px
        // cards.
        val productWidth = (parent.rootView.measuredWidth * 120f / 360f).toInt()
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemChatCarouselProdcutBinding.inflate(inflater, parent, false)
        binding.root.layoutParams = binding.root.layoutParams.apply { width = productWidth }
        return ProductCardViewHolder(binding)
    }
}

/** Contents are the same item when their products share an item id, and unchanged when equal. */
private fun carouselDetailDiffCallback() = object : DiffUtil.ItemCallback<Carousel.Content>() {
    // Two contents without a product both give a null id, so they count as the same item.
    override fun areItemsTheSame(oldItem: Carousel.Content, newItem: Carousel.Content) =
        oldItem.getProduct()?.itemId == newItem.getProduct()?.itemId

    override fun areContentsTheSame(oldItem: Carousel.Content, newItem: Carousel.Content) = oldItem == newItem
}
