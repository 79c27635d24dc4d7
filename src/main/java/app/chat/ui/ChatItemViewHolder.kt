/*
 * Holds the binding of one chat item row for the list adapter.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatItemBinding

internal class ChatItemViewHolder(val binding: ChatItemBinding) : RecyclerView.ViewHolder(binding.root)
