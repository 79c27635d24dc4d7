/*
 * Shows sort types as checkable rows and checks the one held in selected; setData replaces the
 * rows and updateSelected moves the check, each redrawing the whole list. A row click only reports
 * its position to the Callback, so the caller must map it to a SortType and call updateSelected
 * for the check to move.
 */
package com.valvilio.shopping.search.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R

internal class SortingAdapter(
    val context: Context,
    private val itemClickListener: Callback
) : RecyclerView.Adapter<SortingAdapter.ViewHolder>() {
    private var items: List<SortType> = ArrayList()
    /**
     * Starts as RELEVANCE until updateSelected runs; only the adapter can change it.
     */
    var selected = SortType.RELEVANCE
        private set

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.getTranslatedDisplayString()

        // Select checkbox of the last selected filter.
        holder.title.isChecked = (selected == items[position])

        holder.title.setOnClickListener {
            // The position is captured at bind time, which holds because every data change rebinds
            // all rows.
            itemClickListener.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_filter, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: CheckedTextView = view.findViewById(R.id.title)
    }

    /**
     * Updates the selected sort type.
     */
    fun updateSelected(sortType: SortType) {
        selected = sortType
        notifyDataSetChanged()
    }

    /**
     * Updates the filter list for displaying.
     * @param items The filter items
     */
    fun setData(items: List<SortType>) {
        this.items = items
        notifyDataSetChanged()
    }

    interface Callback {
        fun onItemClick(position: Int)
    }
}
