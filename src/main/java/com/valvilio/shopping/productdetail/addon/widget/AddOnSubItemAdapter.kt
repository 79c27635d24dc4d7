/*
 * Shows a fixed list of add-on items in a RecyclerView where every card uses one layout, chosen
 * once by the constructor's DisplayType. onCreateViewHolder inflates the horizontal or vertical
 * binding and wraps it in the matching holder. onBindViewHolder then passes each holder the
 * ActionModel, the current listener and the item at that position. The holder does all the drawing
 * and click wiring.
 */
package com.valvilio.shopping.productdetail.addon.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem
import com.valvilio.shopping.databinding.AddOnSubItemHorizontalBinding
import com.valvilio.shopping.databinding.AddOnSubItemVerticalBinding
import app.addon2.ActionModel

class AddOnSubItemAdapter(
    private val viewModel: ActionModel,
    private val addonItems: List<ShopAddonItem.AddonItem>,
    private val displayType: DisplayType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on each bind and captured by the holder's click lambdas. A listener set after binding
     * reaches only rows that are bound again, and while it is null taps reach no listener.
     */
    var listener: AddOnItemListener? = null

    override fun getItemCount(): Int {
        return addonItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = addonItems[position]
        // Holders of any other type are left unbound; onCreateViewHolder below only ever creates
        // these two.
        when (holder) {
            is VerticalProductCardViewHolder -> {
                holder.bind(viewModel, listener, item)
            }

            is HorizontalProductCardViewHolder -> {
                holder.bind(viewModel, listener, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row in one adapter gets the same layout whatever its
        // position.
        return when (displayType) {
            DisplayType.HORIZONTAL -> {
                val binding = AddOnSubItemHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HorizontalProductCardViewHolder(binding)
            }

            DisplayType.VERTICAL -> {
                val binding = AddOnSubItemVerticalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                VerticalProductCardViewHolder(binding)
            }
        }
    }

    companion object
}
