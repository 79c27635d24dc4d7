/*
 * Compares chat roles by plain equality for identity and contents, so a differ treats any role
 * still present as unchanged.
 */
package app.chat.list

import androidx.recyclerview.widget.DiffUtil
import com.valvilio.shopping.chat.ChatRole

class ChatRoleDiffCallback : DiffUtil.ItemCallback<ChatRole>() {
    override fun areItemsTheSame(oldItem: ChatRole, newItem: ChatRole): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChatRole, newItem: ChatRole): Boolean {
        return oldItem == newItem
    }
}
