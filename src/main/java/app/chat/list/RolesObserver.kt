/*
 * Handles role list updates: an empty list is only logged, otherwise the roles go as varargs to
 * the activity's loadChatRoles.
 */
package app.chat.list

import android.util.Log
import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.chat.ChatRole

internal class RolesObserver(private val activity: ChatListActivity) : (List<ChatRole>) -> Unit {
    override fun invoke(newRoles: List<ChatRole>) {
        if (newRoles.isEmpty()) {
            Log.d(ChatListActivity.TAG, "No display chat roles")
            return
        }
        activity.loadChatRoles(*newRoles.toTypedArray())
    }
}
