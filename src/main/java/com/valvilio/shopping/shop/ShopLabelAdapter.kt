/*
 * Shows a shop's badges in a RecyclerView. Each row's data-bound layout receives one badge.
 */
package com.valvilio.shopping.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.ItemShopLabelBinding
import jp.co.valvilio.api.globalmall.model.GMBadge

internal class ShopLabelAdapter : RecyclerView.Adapter<ShopLabelAdapter.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for the item count. Otherwise reading it
     * throws.
     */
    lateinit var badges: List<GMBadge>

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemShopLabelBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bindBadge(badges[position])
    }

    override fun getItemCount(): Int {
        return badges.size
    }

    inner class ViewHolder(private val binding: ItemShopLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        internal fun bindBadge(badge: GMBadge) {
            binding.badge = badge
            // Applies the binding at once, so a recycled row shows the new badge before layout.
            binding.executePendingBindings()
        }
    }
}
