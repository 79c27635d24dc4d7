/*
 * Holds a ProductBinding so an adapter can reach its views.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductBinding

internal class SuggestionViewHolder(val binding: ProductBinding) : RecyclerView.ViewHolder(binding.root)
