package com.valvilio.shopping.chat.room

import android.view.ViewGroup
import app.databinding.ImageTextBinding
import androidx.databinding.DataBindingUtil
import backend.BackendRule
import com.valvilio.shopping.chat.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member opens the chat from the product page of a shop that takes no chats: the room shows the
 * chat warning instead of the conversation, and its leave-page button closes the room.
 */
@RunWith(RobolectricTestRunner::class)
class ChatWarningTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val room = ChatRoomSession(backend,
        Product("LED Camping Lantern", "690", "mountain-outdoor", "camping-lantern", null, "30017", false))

    @After
    fun signOut() = room.close()

    @Test
    fun roomOfAShopWithoutChatWarnsAndLeaves() {
        val activity = room.open()
        // the warning screen the room shows in place of the conversation
        val screen = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val warning = DataBindingUtil.getBinding<ImageTextBinding>(screen)!!
        room.waitFor { screen.isShown && screen.width > 0 }
        assertTrue(screen.showsText("This shop does not offer chat."))

        assertTrue(shownWithWords(warning.titleText, "Leave this page"))
        warning.titleText.performClick()
        assertTrue(activity.isFinishing)
    }
}
