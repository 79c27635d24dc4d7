/*
 * RecyclerView view holder that keeps the row binding and passes its root view to the base class.
 */
package app.productdetail.ui

import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.ListItemRowBinding

class ProductDetailViewHolder(
    val binding: ListItemRowBinding
) : RecyclerView.ViewHolder(binding.root)
