package com.valvilio.shopping.chat.room

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import backend.BackendRule
import backend.assertShown
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.LayoutChatRoomPopupMenuBinding
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * From the chat room's header menu the member blocks the shop, confirming the warning, and then
 * unblocks it: the channel keeps the member's choice, the room shows its block notice and back,
 * and the fraud warning shows only while the room is open to chat, until the member closes it.
 */
@RunWith(RobolectricTestRunner::class)
class BlockShopTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val room = ChatRoomSession(backend)

    @After
    fun signOut() = room.close()

    /** The header menu's row that says [words], pressed in the popup the menu button opens. */
    private fun pressMenuRow(activity: ChatRoomActivity, words: String, row: (LayoutChatRoomPopupMenuBinding) -> View) {
        val menuButton = activity.binding.actionbarBinding.popUpMenuButton
        assertShown(menuButton)
        menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menuRow = row(DataBindingUtil.getBinding(shadowOf(activity.application).latestPopupWindow.contentView)!!)
        assertTrue(shownWithWords((menuRow as ViewGroup).getChildAt(0) as TextView, words))
        menuRow.performClick()
    }

    private suspend fun blockedInChannel() = room.channel.get().await().get("blockByUser")

    @Test
    fun blockedShopIsKeptInTheChannelUntilUnblocked() = runBlocking<Unit> {
        room.open()
        // the shop writes to the member, who comes back to the room later
        for (text in listOf("Welcome to the tea house.", "The spring harvest is in.")) room.shopWrites(text)
        val activity = room.reopen()
        val fraudWarning = activity.binding.firstTextView
        val blockTitle = activity.binding.secondTextView
        val blockContent = activity.binding.thirdTextView
        room.waitFor { fraudWarning.isShown && activity.messageAdapter!!.dataList.isNotEmpty() }
        assertTrue(shownWithWords(fraudWarning,
            "Beware of fraud: pay only through the mall and never share your password in chat."))
        assertFalse(blockTitle.isShown)

        pressMenuRow(activity, "Block shop") { it.menuItemTwo }
        val warning = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.dialog_block_shop_message), shadowOf(warning).message.toString())
        shadowOf(Looper.getMainLooper()).idle()
        val ok = warning.getButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(shownWithWords(ok, "OK"))
        ok.performClick()
        room.waitFor { blockTitle.isShown }
        assertTrue(shownWithWords(blockTitle, "Chat unavailable"))
        assertTrue(shownWithWords(blockContent, "This chat is no longer available."))
        assertFalse(fraudWarning.isShown)
        assertEquals(true, blockedInChannel())

        pressMenuRow(activity, "Unblock shop") { it.menuItemFive }
        room.waitFor { !blockTitle.isShown }
        assertFalse(blockContent.isShown)
        assertTrue(shownWithWords(fraudWarning,
            "Beware of fraud: pay only through the mall and never share your password in chat."))
        assertEquals(false, blockedInChannel())

        // the member closes the fraud warning
        val close = activity.binding.firstImageView
        assertShown(close)
        close.performClick()
        room.waitFor { !fraudWarning.isShown }
        assertFalse(close.isShown)
    }
}
