package com.valvilio.shopping.productdetail.addon.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem
import com.valvilio.shopping.databinding.AddOnSubItemHorizontalBinding
import com.valvilio.shopping.databinding.AddOnSubItemVerticalBinding
import com.valvilio.shopping.productdetail.addon.AddOnViewModel

import nb.AddOnItemClickListener
import nb.Orientation

class AddOnSubItemAdapter(
    private val viewModel: AddOnViewModel,
    private val maxDisplayCount: Int,
    private val displayType: Orientation
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once at construction; later changes to the bulk-get result are not picked up by this
     * adapter. A missing result gives an empty list.
     */
    private var addonItems: List<ShopAddonItem.AddonItem> =
        viewModel.addOnBulkGetResult.value?.shopAddonItem?.addonItems ?: emptyList()
    var listener: AddOnItemClickListener? = null

    override fun getItemCount(): Int {
        // Caps the rows at maxDisplayCount, so any items beyond it are never bound; with zero or a
        // negative cap nothing shows.
        return minOf(addonItems.size, maxDisplayCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = addonItems[position]
        // Holders of any other type are left unbound.
        when (holder) {
            is VerticalProductCardViewHolder -> {
                holder.bind(viewModel, listener, item)
            }

            is HorizontalProductCardViewHolder -> {
                holder.bind(viewModel, listener, item)
            }
        }
    }

    /**
     * The holder type depends only on displayType, not on viewType, so every row in one adapter
     * uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (displayType) {
            Orientation.HORIZONTAL -> {
                val binding = AddOnSubItemHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HorizontalProductCardViewHolder(binding)
            }

            Orientation.VERTICAL -> {
                val binding = AddOnSubItemVerticalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                VerticalProductCardViewHolder(binding)
            }
        }
    }

    companion object
}
