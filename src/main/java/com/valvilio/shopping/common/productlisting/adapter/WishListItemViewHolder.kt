/*
 * Shows one wish list product in a list row. bind puts the holder's item view model into the row's
 * data binding and wires the delete and product click handlers. Each click is passed to the
 * optional listener. Delete clicks also send a tracking event first, while product clicks are only
 * forwarded. When no listener is given, a click does nothing beyond that tracking.
 */
package com.valvilio.shopping.common.productlisting.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.App
import com.valvilio.shopping.common.productlisting.Product
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.databinding.ListItemWishlistBinding
import com.valvilio.shopping.wishlist.WishListItemViewModel

class WishListItemViewHolder(
    itemView: View,
    val itemViewModel: WishListItemViewModel
) : RecyclerView.ViewHolder(itemView) {
    var binding: ListItemWishlistBinding

    init {
        binding = ListItemWishlistBinding.bind(itemView)
    }

    fun bind(product: Product, listeners: ProductListingListener?, position: Int) {
        binding.apply {
            productImage.setImageUrl("", App.appComponent.get().imageLoader)
            wishListItemViewModel = itemViewModel
            wishListItemViewModel?.run {
                bindProduct(product, position)
            }
            // Listeners are set again on every bind, so a recycled row acts on its current
            // product.
            deleteButton.setOnClickListener(label@{ view: View ->
                onDeleteClicked(listeners, product, view)
            })

            productView.setOnClickListener(label@{ view: View ->
                onProductClicked(listeners, product, view)
            })
        }
    }

    private fun onDeleteClicked(
        listener: ProductListingListener?,
        product: Product,
        view: View
    ) {
        // The tracking event is sent even when the listener is null.
        GATrackingService.setTrackEvent("wishlist_delete")

        listener?.run {
            onDeleteClick(product)
        }
    }

    private fun onProductClicked(listener: ProductListingListener?, product: Product, view: View) {
        listener?.run {
            onProductClicked(product)
        }
    }
}
