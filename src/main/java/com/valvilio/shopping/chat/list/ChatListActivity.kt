/*
 * Shows the user's chat roles as ViewPager pages with tabs, fed from
 * FirebaseChatManager.currentChatRoles sorted by RoleComparator. onCreate builds the binding and
 * adapter, seeds channelLists, observes it with RolesObserver, and asks for SHOPPER roles when
 * none are cached. When onChatLoaded runs for a push that carries a channel id, it picks the
 * receiving role, loads the channel, refreshes the list with that role selected and then opens the
 * chat room. refreshList needs binding and adapter, so it can only run after onCreate.
 */
package com.valvilio.shopping.chat.list

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import app.chat.list.ChatRolePagerAdapter
import app.chat.list.RoleComparator
import app.chat.list.RolesObserver
import app.chat.list.TabLayoutSetup
import app.chat.list.TabSetupAction
import com.valvilio.shopping.chat.room.DocumentIdParameter
import com.valvilio.shopping.chat.ChatBaseActivity
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.notification.PushService
import com.valvilio.shopping.notification.PushType
import com.valvilio.shopping.databinding.ActivityChatListBinding
import kotlinx.coroutines.launch
import com.valvilio.shopping.notification.model.NotificationInfo

class ChatListActivity : ChatBaseActivity() {

    companion object {
        @JvmField
        val TAG = ChatListActivity::class.simpleName
    }

    /**
     * Set in onCreate; reading either before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityChatListBinding
    lateinit var adapter: ChatRolePagerAdapter

    /**
     * Mirrors FirebaseChatManager.currentChatRoles as a sorted list; a null or empty source becomes an
     * empty list, so observers never see null from this mapping.
     */
    val channelLists = MediatorLiveData<List<ChatRole>>().apply {
        addSource(FirebaseChatManager.currentChatRoles) { currentChatRoles ->
            value = if (currentChatRoles.isNullOrEmpty()) emptyList() else currentChatRoles.sortedWith(RoleComparator())
        }
    }

    /**
     * Hands the roles to the adapter's differ with a TabSetupAction that carries the selected role
     * and whether the page count changed; for example, 1 page now and 2 roles gives
     * isListNeedRebuild true.
     */
    fun refreshList(selected: ChatRole?) {
        val roles = channelLists.value ?: emptyList()
        val isListNeedRebuild = adapter.itemCount != roles.size

        adapter.differ.submitList(roles,TabSetupAction(selected, this, isListNeedRebuild, roles))

        // Tabs are set up only for two or more roles; otherwise the stub's root is hidden, and the
        // ?. skips this while the stub is not inflated.
        if (roles.size > 1) {
            binding.viewPager.post(TabLayoutSetup(this, roles))
        } else {
            binding.viewStubProxy.root?.visibility = View.GONE
        }

        // Posted after any TabLayoutSetup, so the indicator is hidden only once the queued tab
        // setup has run.
        binding.viewPager.post { hideLoadingIndicator() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(ActivityChatListBinding.inflate(layoutInflater, swipeRefreshLayout, true)) {
            binding = this
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            imageView.setOnClickListener { finish() }

            adapter = ChatRolePagerAdapter(this@ChatListActivity)
            binding.viewPager.adapter = adapter
            // Keeps up to two pages on each side of the current one alive.
            binding.viewPager.offscreenPageLimit = 2
        }

        // Seeds the value directly, because the addSource mapping only fires while channelLists
        // has an active observer.
        val roles = FirebaseChatManager.currentChatRoles.value
        channelLists.value = if (roles.isNullOrEmpty()) {
            emptyList()
        } else {
            roles.sortedWith(RoleComparator())
        }

        channelLists.observe(this@ChatListActivity, RolesObserver(this@ChatListActivity))

        // Roles are fetched only when nothing is cached yet.
        if (roles.isNullOrEmpty()) {
            loadChatRoles(ChatRole.SHOPPER)
        }
    }

    fun hideLoading() = hideLoadingIndicator()

    /** A list that cannot load closes through the same dialog as a failed sign-in. */
    fun showError(message: String?) = showAutoLoginFailedDialog()

    /**
     * The switch-off case reuses the failed-sign-in dialog as well.
     */
    fun showSwitchOff() = showAutoLoginFailedDialog()

    override fun onChatLoaded() {
        val pushNotificationInfo: NotificationInfo? = intent.getParcelableExtra(
            "notification_info"
        )
        if (pushNotificationInfo == null) {
            refreshList(null)
            return
        } else {
            // Removing the extra sends a later onChatLoaded on this same intent down the plain
            // refresh path, so the room is not reopened.
            intent.removeExtra("notification_info")
        }
        val pushType = pushNotificationInfo.pushType
        val channelId = pushNotificationInfo.channelId

        // The user receives as the other side, so a shopper's message selects MERCHANT and a
        // merchant's selects SHOPPER; any other push type falls back to SHOPPER.
        val role = if (channelId != null) {
            when (pushType) {
                PushType.CHAT_MSG_FROM_SHOPPER -> ChatRole.MERCHANT
                PushType.CHAT_MSG_FROM_MERCHANT -> ChatRole.SHOPPER
                else -> ChatRole.SHOPPER
            }
        } else {
            // Intent is triggered by chat push notification, but it has no channel id
            Log.d(TAG, "Handle Chat Push, but no channel id")
            refreshList(null)
            return
        }

        // Runs in lifecycleScope, so the lookup is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val chatChannel = PushService.ChannelUtils.loadChatChannel(role, channelId)
            val shopUrl = chatChannel?.shopUrl

            // Refresh the list first, then open the chat room for the channel
            refreshList(role)
            // shopUrl is only checked for presence; with no channel or no URL, the list is still
            // refreshed with the role selected, but no room opens.
            if (chatChannel == null || shopUrl == null) {
                Log.d(TAG, "Handle Chat Push, but chat channel is not found for the user")
            } else {
                lifecycleScope.launch {
                    startActivity(
                        ChatRoomActivity.buildIntent(
                            this@ChatListActivity,
                            DocumentIdParameter(role, channelId)
                        )
                    )
                    // The flag defaults to false; when it is set, the list closes right after the
                    // room starts.
                    if (intent.getBooleanExtra("finish_chat_list_if_chat_room_open", false)) {
                        Log.d(TAG, "Finish self")
                        finish()
                    }
                }
            }

        }
    }
}
