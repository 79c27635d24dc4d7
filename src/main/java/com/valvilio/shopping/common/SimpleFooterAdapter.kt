/*
 * A footer adapter that shows one pull-up progress row, added or removed through the inherited
 * visible flag. Binding does nothing because the row carries no data.
 */
package com.valvilio.shopping.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.ProgressPullupLayoutBinding

class SimpleFooterAdapter : SingleItemAdapter<SimpleFooterAdapter.SimpleFooterViewHolder>() {
    override fun onBindViewHolder(holder: SimpleFooterViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleFooterViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.progress_pullup_layout, parent, false)
        return SimpleFooterViewHolder(view)
    }

    class SimpleFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding = ProgressPullupLayoutBinding.bind(itemView)
    }
}
