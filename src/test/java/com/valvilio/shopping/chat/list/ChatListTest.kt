package com.valvilio.shopping.chat.list

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import chat.FirebaseManager
import com.google.firebase.firestore.FieldValue
import com.valvilio.authentication.sdk.SignedInMember
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.chat.service.ChatShopInfoManager
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A member who signed in to chat before opens the chat list from the home header
 * (OpenChatListAction): the list shows the shops of the member's own channels, named by the chat
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val member = SignedInMember(App.get())

    @After
    fun signOut() = runBlocking {
        // as the app's logout signs out of chat
        FirebaseChatManager.firebaseLogout(ChatRole.MERCHANT)
        FirebaseChatManager.firebaseLogout(ChatRole.SHOPPER)
        FirebaseChatManager.chatRolesInitialized.postValue(false)
        member.uninstall()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsTheShopsOfTheMembersChannels() = runBlocking {
        val app = App.get()
        // behind the sign-in: a member session, and the chat account the chat server signed in earlier
        // (the auto-login starts from the member profile, whose API key this build keeps hidden)
        member.install()
        ChatShopInfoManager.chatService = ChatService() // built once per process: on this test's chat server
        val memberId = "member-chat-1"
        val token = ChatService().signIn(ChatRole.SHOPPER, memberId, "Chat Shopper")!!.data!!.chatUserToken!!
        FirebaseManager.getAuthForRole(ChatRole.SHOPPER).signInWithCustomToken(token).await()
        // the channels as the chat server keeps them
        val firestore = FirebaseManager.getFirestoreForRole(ChatRole.SHOPPER)
        val channels = firestore.collection("chatChannels")
        firestore.batch()
            .set(channels.document("ch-tea"), mapOf("userId" to memberId, "shopUrl" to "tea-house", "lastMsgTime" to FieldValue.serverTimestamp()))
            .set(channels.document("ch-gadget"), mapOf("userId" to memberId, "shopUrl" to "gadget-lab", "lastMsgTime" to FieldValue.serverTimestamp()))
            .set(channels.document("ch-other"), mapOf("userId" to "member-other", "shopUrl" to "mountain-outdoor", "lastMsgTime" to FieldValue.serverTimestamp()))
            .commit().await()

        // the intent OpenChatListAction builds
        val intent = Intent(app, ChatListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val activity = Robolectric.buildActivity(ChatListActivity::class.java, intent).setup().get()

        val deadline = System.currentTimeMillis() + 20_000
        fun rows() = (activity.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.adapter as? ChatListAdapter)?.currentList.orEmpty()
        while (rows().size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(setOf("Formosa Tea House", "Gadget Lab"), rows().map { it.title }.toSet())
        assertEquals(setOf("ch-tea", "ch-gadget"), rows().map { it.chatChannel.id }.toSet())
        // the first row is drawn with its shop's name
        assertTrue(texts(activity.window.decorView).contains(rows().first().title))
    }
}
