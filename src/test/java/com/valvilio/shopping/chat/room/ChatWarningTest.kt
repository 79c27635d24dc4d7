package com.valvilio.shopping.chat.room

import android.view.ViewGroup
import app.databinding.ImageTextBinding
import androidx.databinding.DataBindingUtil
import backend.BackendRule
import com.valvilio.shopping.chat.Product
import org.junit.After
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
        assertTrue(activity.viewModel.viewStatus.value is NotSupportChat)
        // the warning screen the room shows in place of the conversation
        val warning = DataBindingUtil.getBinding<ImageTextBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

        warning.titleText.performClick()
        assertTrue(activity.isFinishing)
    }
}
