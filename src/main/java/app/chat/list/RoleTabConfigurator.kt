/*
 * Fills each tab as TabLayoutMediator asks for it. The position indexes roles, so roles must
 * follow the same order as the view pager's pages. Each tab gets its role's label and a freshly
 * inflated custom view. That view's red dot is bound to the role's channel observer, with the
 * activity as lifecycle owner so the binding follows the activity's lifecycle.
 */
package app.chat.list

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.databinding.ItemChatTabBinding
import com.valvilio.shopping.R

internal class RoleTabConfigurator(
    private val activity: ChatListActivity,
    private val roles: List<ChatRole>
) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val role = roles[position]
        val label: String = when (role) {
            ChatRole.MERCHANT -> activity.getString(R.string.chat_tab_merchant)
            ChatRole.SHOPPER -> activity.getString(R.string.chat_tab_shopper)
        }
        tab.text = label
        val binding = ItemChatTabBinding.inflate(activity.layoutInflater)
        binding.lifecycleOwner = activity
        // Null when no observer exists for the role, leaving the red dot unset.
        binding.setShowRedDot(FirebaseChatManager.getChannelObserver(role)?.showRedDot)
        tab.customView = binding.root
    }
}
