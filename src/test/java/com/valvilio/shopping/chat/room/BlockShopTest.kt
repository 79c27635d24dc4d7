package com.valvilio.shopping.chat.room

import android.app.AlertDialog
import android.view.View
import androidx.databinding.DataBindingUtil
import backend.BackendRule
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.LayoutChatRoomPopupMenuBinding
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * From the chat room's header menu the member blocks the shop, confirming the warning, and then
 * unblocks it: the channel keeps the member's choice, the room turns blocked and back, and the
 * fraud warning banner shows only while the room is open to chat.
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

    /** The header menu's [row], pressed in the popup the menu button opens. */
    private fun pressMenuRow(activity: ChatRoomActivity, row: (LayoutChatRoomPopupMenuBinding) -> View) {
        activity.binding.actionbarBinding.popUpMenuButton.performClick()
        row(DataBindingUtil.getBinding(shadowOf(activity.application).latestPopupWindow.contentView)!!).performClick()
    }

    private suspend fun blockedInChannel() = room.channel.get().await().get("blockByUser")

    @Test
    fun blockedShopIsKeptInTheChannelUntilUnblocked() = runBlocking<Unit> {
        val activity = room.open()
        // watched as the room's fraud warning banner watches it
        activity.viewModel.canShowUnblock.observe(activity) {}
        room.waitFor { activity.viewModel.viewStatus.value is Normal && activity.viewModel.canShowUnblock.value != null }
        assertEquals(true, activity.viewModel.canShowUnblock.value)

        pressMenuRow(activity) { it.menuItemTwo }
        val warning = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.dialog_block_shop_message), shadowOf(warning).message.toString())
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        room.waitFor { activity.viewModel.viewStatus.value is ShopBlocked }
        assertTrue(activity.viewModel.viewStatus.value is ShopBlocked)
        assertEquals(true, blockedInChannel())
        assertEquals(false, activity.viewModel.canShowUnblock.value)

        pressMenuRow(activity) { it.menuItemFive }
        room.waitFor { activity.viewModel.viewStatus.value is Normal }
        assertTrue(activity.viewModel.viewStatus.value is Normal)
        assertEquals(false, blockedInChannel())
        assertEquals(true, activity.viewModel.displayUnblockDialog.value)
    }
}
