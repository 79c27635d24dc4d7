/*
 * Shows VariantViewData rows in a RecyclerView, and each row's own type field picks its layout. A
 * FIRST_ITEM ordinal gets a title row filled from variantLabel, an OTHER_ITEM ordinal gets a
 * data-bound variant row, and any other value gets a plain row. View creation and binding switch
 * on the same type, so each holder meets the layout it was built with.
 */
package com.valvilio.shopping.productdetail.variants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.ItemVariantBinding

internal class ProductVariantsAdapter : RecyclerView.Adapter<ProductVariantsAdapter.ViewHolder>() {

    val itemClickListener: ItemClickListener? = null
    var data: List<VariantViewData> = emptyList()
        set(value) {
            field = value
            // With no diffing, every row is rebound whenever the list is replaced.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(getItemViewType(position)){
            ProductVariantsViewType.FIRST_ITEM.ordinal -> {
                holder.itemView.findViewById<TextView>(R.id.title).text = data[position].variantLabel
            }
            ProductVariantsViewType.OTHER_ITEM.ordinal -> {
                data[position].let { holder.bind(it) }
            }
            else -> {
                // A row of an unknown type is hidden only when it sits at the last position;
                // elsewhere it keeps its default visibility.
                if (position == data.size - 1) {
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ProductVariantsViewType.FIRST_ITEM.ordinal ->{
                val root = inflater.inflate(2131493056, parent, false)
                return ViewHolder(root)
            }
            ProductVariantsViewType.OTHER_ITEM.ordinal ->{
                val binding = ItemVariantBinding.b(inflater, parent, false)
                return ViewHolder(binding)
            }
        }
        // last item is empty view holder
        val root = inflater.inflate(2131493049, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        // The type must equal a ProductVariantsViewType ordinal to get a known layout;
        // FIRST_ITEM.ordinal, for example, picks the title row.
        return data[position].type
    }

    /**
     * Holds either a variant row's data binding or a bare view; only the binding constructor gives
     * bind something to update.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        private var binding: ItemVariantBinding? = null

        constructor(binding: ItemVariantBinding) : super(binding.root) {
            this.binding = binding
        }

        constructor(view: View) : super(view)

        private fun onItemClick(adapter: ProductVariantsAdapter, item: VariantViewData, view: View) {
            // a click does nothing while no listener is set
            adapter.itemClickListener ?: return
        }

        fun bind(item: VariantViewData) {
            binding?.apply {
                variantViewData = item
                // Applies the new variable to the views now instead of on the next frame, so a
                // recycled row does not briefly show its previous item.
                executePendingBindings()
                root.setOnClickListener { onItemClick(this@ProductVariantsAdapter, item, it) }
            }
        }
    }

    /**
     * Interface to handle item click
     */
    interface ItemClickListener {

    }
}
