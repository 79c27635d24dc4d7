/*
 * Shows a list of keyword strings as tappable rows, one TextView per row, and passes each tap to
 * callback with the keyword and its row index. Both keywords and context are lateinit, so both
 * must be set before the RecyclerView creates rows or asks for the item count. Red or gray styling
 * is applied only when needRedHightLight is on. The row at selectedPosition gets the red style,
 * and setting it here triggers no rebind.
 */
package com.valvilio.shopping.search.relatedwords

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R

class RelatedWordsAdapter : RecyclerView.Adapter<RelatedWordsAdapter.RelatedWordsViewHolder>() {
  lateinit var keywords: List<String>
  lateinit var context: Context
  /**
   * Row index given the red style; it defaults to the first row.
   */
  var selectedPosition = 0
  var callback: KeywordClickListener? = null
  var needRedHightLight = false

  interface KeywordClickListener {
    fun onClick(keyword: String?, anchorIndex: Int)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedWordsViewHolder {
    val itemView = LayoutInflater.from(context).inflate(R.layout.item_related_words, parent, false)
    return RelatedWordsViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: RelatedWordsViewHolder, position: Int) {
    holder.keyword?.also {
      it.text = keywords[position]
      // When off, color and background are left untouched, so a recycled view keeps the inflated
      // layout's or an earlier bind's styling.
      if (needRedHightLight) {
        if (position == selectedPosition) {
          it.setTextColor(ContextCompat.getColor(context, R.color.redFunctionBg))
          it.setBackgroundResource(R.drawable.rounded_corner_red_line)
        } else {
          it.setTextColor(ContextCompat.getColor(context, R.color.grayNormal))
          it.setBackgroundResource(R.drawable.rounded_corner_gray_line)
        }
      }
    }
    // Nothing happens on tap while callback is null.
    holder.itemView.setOnClickListener { v: View ->
      callback?.onClick(
        keywords[position],
        position
      )
    }
  }

  override fun getItemCount() = keywords.size

  class RelatedWordsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var keyword: TextView? = view.findViewById(R.id.tvRelatedWords)
  }
}
