package com.valvilio.shopping.chat.list

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.room.ChatRoomSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A member signed in from the member menu, who opened a chat with the tea house from its product page, opens the chat
 * list from the home header (OpenChatListAction): the list shows the shop of the member's channel, named by the chat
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

    private val room = ChatRoomSession(backend)

    @After
    fun signOut() = room.close()

    @Test
    fun listShowsTheShopsOfTheMembersChannels() {
        val app = App.get()
        // the room the product page's contact button opened has the chat server create the member's channel
        room.open()
        val channelId = room.channel.id
        room.leave()

        // the intent OpenChatListAction builds
        val intent = Intent(app, ChatListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val activity = Robolectric.buildActivity(ChatListActivity::class.java, intent).setup().get()

        fun rows() = (activity.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.adapter as? ChatListAdapter)?.currentList.orEmpty()
        room.waitFor { rows().isNotEmpty() }
        assertEquals(listOf("Formosa Tea House"), rows().map { it.title })
        assertEquals(listOf(channelId), rows().map { it.chatChannel.id })
        // the row is drawn with its shop's name
        assertTrue(texts(activity.window.decorView).contains(rows().first().title))
    }
}
