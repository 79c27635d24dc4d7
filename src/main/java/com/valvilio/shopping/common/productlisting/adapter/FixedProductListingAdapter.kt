/*
 * Shows a fixed list of SearchProduct items in a RecyclerView. Each new row gets an inflated
 * product-listing layout and its own ProductListingItemViewModel built for the adapter's
 * screenType, and binding passes the row its product, the current listener, its position and that
 * screenType.
 */
package com.valvilio.shopping.common.productlisting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.productlisting.SearchProduct
import com.valvilio.shopping.databinding.LayoutProductListingBinding

class FixedProductListingAdapter(
    val screenType: ProductListingAdapter.ScreenType,
    var data: List<SearchProduct>,
    var listener: ProductListingListener?
) : RecyclerView.Adapter<ProductListingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListingViewHolder {
        return ProductListingViewHolder(
            parent.context,
            LayoutProductListingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ),
            ProductListingItemViewModel(parent.context, screenType)
        )
    }

    override fun onBindViewHolder(holder: ProductListingViewHolder, position: Int) {
        // The listener is read at bind time, so one assigned later reaches only rows bound
        // afterwards.
        holder.bind(data[position], listener, position, screenType)
    }

    override fun getItemCount() = data.size
}
