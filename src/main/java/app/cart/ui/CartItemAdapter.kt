/*
 * Adapts a list of CartRow entries to a RecyclerView, one row per item. onCreateViewHolder
 * inflates a layout by raw resource id into CartItemViewHolder, which looks up its title view
 * once. onBindViewHolder only clears the click listener and the title, so a recycled row never
 * keeps its earlier state.
 */
package app.cart.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import k9.CartRow

class CartItemAdapter(context: Context, items: ArrayList<CartRow>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: List<CartRow> = items

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        val cartItemViewHolder = holder as CartItemViewHolder
        cartItemViewHolder.view.setOnClickListener(null)
        cartItemViewHolder.titleView.text = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CartItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131492924, parent, false))
    }

    inner class CartItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView

        init {
            this.titleView = view.findViewById(2131297376)
        }
    }
}
