/*
 * Header-only adapter: when showHeader is true, it inflates one row from item_filter_view_header.
 * That row needs no binding, so onBindViewHolder does nothing.
 */
package app.bookmark2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.LinearBinding

class ShopAdapter : HeaderToggleAdapter<ShopAdapter.ShopViewHolder>() {
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ShopViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only for its layout params.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_filter_view_header, viewGroup, false)
        val viewHolder = ShopViewHolder(view)
        LinearBinding.bind(view)
        return viewHolder
    }

    override fun onBindViewHolder(
        viewHolder: ShopViewHolder,
        position: Int
    ) {
    }

    class ShopViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view)
}
