/*
 * Holds a MessageItemBinding2 so an adapter can reach the row's views.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding2

internal class ProductViewHolder(val binding: MessageItemBinding2) : RecyclerView.ViewHolder(binding.root)
