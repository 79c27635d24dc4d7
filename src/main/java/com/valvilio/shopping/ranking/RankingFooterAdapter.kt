/*
 * Supplies the single footer row under the ranking list. It shows a loading footer while more
 * pages may come, and a no-more-products row once the shared view model reports that the last page
 * was reached. The row type is read from the view model's flag each time the adapter asks, so that
 * flag alone decides which holder is created.
 */
package com.valvilio.shopping.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.SimpleFooterAdapter
import com.valvilio.shopping.common.SingleItemAdapter

/**
 * An adapter to display footers on the ranking page.
 */
class RankingFooterAdapter(val viewModel: BaseViewModel) :
    SingleItemAdapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        if (viewModel.reachLastPage) {
            return END_OF_PRODUCTS
        } else {
            return DEFAULT
        }
    }

    /**
     * Both footer layouts are static, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == END_OF_PRODUCTS) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_no_more_products, parent, false)
            // A plain holder is enough because the end-of-list row has no behaviour.
            return object : RecyclerView.ViewHolder(view) {

            }
        } else {
            SimpleFooterAdapter.SimpleFooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.footer_loading, parent, false)
            )
        }
    }

    /**
     * These values only tell the two footer kinds apart.
     */
    companion object {
        private const val DEFAULT = 1
        private const val END_OF_PRODUCTS = 2
    }
}
