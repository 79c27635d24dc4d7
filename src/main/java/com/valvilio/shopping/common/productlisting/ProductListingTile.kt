/*
 * A tile view that shows a fixed list of search products. It inflates its layout and attaches an
 * empty adapter once, during construction. setData then feeds that adapter up to a limit of docs,
 * shows a see-more button when the list was cut, and hides the whole tile when given no docs.
 */
package com.valvilio.shopping.common.productlisting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.valvilio.shopping.common.productlisting.adapter.FixedProductListingAdapter
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.databinding.FixedProductListTileBinding

import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

class ProductListingTile : LinearLayout {
    private var adapter: FixedProductListingAdapter? = null
    private lateinit var binding: FixedProductListTileBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    init {
        // Passing true attaches the inflated layout directly under this LinearLayout.
        binding = FixedProductListTileBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = FixedProductListingAdapter(ProductListingAdapter.ScreenType.FIXED_AMOUNT_TILE, emptyList(), null)
        binding.recyclerView.adapter = adapter
    }

    fun setData(twSearchDocs: List<TWSearchDocs>, seeMoreLimitCount: Int? = null) {
        if (twSearchDocs.isNotEmpty()) {
            // The see-more button is only shown when there are more items than the limit
            binding.seeMoreLayout.seeMoreButton.visibility =
                if (seeMoreLimitCount != null && twSearchDocs.count() > seeMoreLimitCount) View.VISIBLE else View.GONE

            // For example, 8 docs with a limit of 5 show 5 and reveal the button. With no limit,
            // all docs are shown and the button stays hidden.
            val shownDocs = seeMoreLimitCount?.let { twSearchDocs.take(it) } ?: twSearchDocs
            adapter?.setData(shownDocs.map { it.toSearchProduct() })

            // This is the same adapter instance that init attached.
            binding.recyclerView.adapter?.notifyDataSetChanged()
            visibility = View.VISIBLE
        } else {
            // An empty list only hides the tile. The button state and the adapter's previous items
            // are left as they were.
            visibility = View.GONE
        }
    }
}
