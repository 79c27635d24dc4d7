/*
 * Lists recent search keywords through data binding and reports the tapped keyword to its
 * Callback. setData swaps in the whole list and redraws every row, and a click reads the list at
 * click time rather than at bind time.
 */
package com.valvilio.shopping.search.suggest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.dataBinding.RecyclerViewDataAdapter
import com.valvilio.shopping.databinding.ItemRecentSearchBinding
import java.util.Collections

internal class RecentSearchAdapter(
    private val itemClickListener: Callback
) : RecyclerView.Adapter<RecentSearchAdapter.ViewHolder>(), RecyclerViewDataAdapter {

    private var keywords: List<String> = Collections.emptyList()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(keywords[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecentSearchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return keywords.size
    }

    override fun setData(data: List<*>) {
        // Callers must pass strings; the cast does not check the elements, so a wrong element type
        // fails only when a row reads it.
        keywords = data as List<String>
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemRecentSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(keyword: String) {
            val keywordView = binding.keyword

            keywordView.text = keyword

            binding.root.setOnClickListener {
                // adapterPosition gives the row's current place, or NO_POSITION while the row is
                // being removed or waits for layout, so such stale clicks are skipped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener.onKeywordClick(keywords[position])
                }
            }
        }
    }

    interface Callback {
        fun onKeywordClick(keyword: String)
    }
}
