/*
 * Supplies the single header row that the recommendation grid shows at position 0, inflating a
 * fixed layout into an anonymous view holder with no fields.
 */
package com.valvilio.shopping.recommendation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.SingleItemAdapter

class RecommendationHeaderAdapter : SingleItemAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflate = LayoutInflater.from(parent.context).inflate(R.layout.recommendation_fragment_header_layout, parent, false)
        return object : RecyclerView.ViewHolder(layoutInflate) {}
    }

    /**
     * Binds nothing, so the header shows the inflated layout as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
