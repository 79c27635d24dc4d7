/*
 * Supplies a chat list fragment for each chat role to a pager, reading count, ids and roles from
 * an asynchronous differ's current list, which the differ updates and reports back to this
 * adapter.
 */
package app.chat.list

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.chat.list.ChatListFragment

class ChatRolePagerAdapter(fragmentActivity: ChatListActivity) :
    FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {

    /**
     * Changes computed by the differ are dispatched through AdapterListUpdateCallback to this
     * adapter.
     */
    internal val differ =
        AsyncListDiffer<ChatRole>(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(ChatRoleDiffCallback())
                .build()
        )

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemId(position: Int): Long {
        // We track item ids by ordinal
        return differ.currentList[position].ordinal.toLong()
    }

    /**
     * Mirrors getItemId, so a stored fragment id stays valid only while a role with that ordinal
     * is listed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return differ.currentList.any { it.ordinal.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return ChatListFragment().apply {
            arguments = bundleOf("chat-role" to differ.currentList[position])
        }
    }
}
