package app.productdetail.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding2

/**
 * Holds the binding so bound views can be reached without lookups.
 */
class ProductDetailViewHolder(
    val binding: SingleTextBinding2
) : RecyclerView.ViewHolder(binding.root)
