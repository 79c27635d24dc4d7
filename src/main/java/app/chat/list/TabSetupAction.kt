/*
 * Posts tab selection to the view pager to run later on its thread: a given role selects that
 * role's tab, else showPlaceholder selects the first tab, and with neither nothing is posted.
 */
package app.chat.list

import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.chat.ChatRole

internal class TabSetupAction(
    private val role: ChatRole?,
    private val activity: ChatListActivity,
    private val showPlaceholder: Boolean,
    private val roles: List<ChatRole>
) : () -> Unit {
    override fun invoke() {
        when {
            null != role -> activity.binding.viewPager.post(SelectRoleTab(activity, roles, role))
            showPlaceholder -> activity.binding.viewPager.post(SelectFirstTab(activity))
        }
    }
}
