/*
 * Runnable that moves the view pager, without animation, to role's index in roles; indexOf gives
 * -1 if role is absent.
 */
package app.chat.list

import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.chat.ChatRole

internal class SelectRoleTab(
    private val activity: ChatListActivity,
    private val roles: List<ChatRole>,
    private val role: ChatRole
) :
    Runnable {
    override fun run() {
        activity.binding.viewPager.setCurrentItem(roles.indexOf(role), false)
    }
}
