package com.valvilio.shopping.chat.room

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * In the chat room the member presses the share button, sorts the shop's items by price in the
 * product picker, ticks the cheapest and sends it: the product card is stored in the channel and
 * shown in the room.
 */
@RunWith(RobolectricTestRunner::class)
class ShareProductTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val room = ChatRoomSession(backend)

    @After
    fun signOut() = room.close()

    @Test
    fun productPickedFromTheShopIsSentToTheRoom() = runBlocking<Unit> {
        val activity = room.open()
        // the share button of the room's more-options footer opens the picker for the room's shop
        activity.binding.moreOptionBinding.iconThird.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ShareProductActivity::class.java.name, started.intent.component?.className)
        val picker = Robolectric.buildActivity(ShareProductActivity::class.java, started.intent).setup().get()
        room.waitFor { picker.viewModel.uiState.value != null }
        val byRelevance = picker.viewModel.uiState.value

        // the price tab sorts the shop's items, cheapest first
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[1].performClick()
        room.waitFor { picker.viewModel.uiState.value !== byRelevance }
        val names = picker.viewModel.uiState.value!!.productList.map { it.name }
        assertEquals(listOf("Black Tea Bags 20 pieces", "Milk Nougat Candy 200g", "Pineapple Cake Gift Box 10 pieces"), names.take(3))

        // the row's tick, then the send button
        compose.onNode(hasClickAction() and hasParent(hasClickAction() and hasAnyDescendant(hasText("Black Tea Bags 20 pieces"))), useUnmergedTree = true)
            .performClick()
        compose.onNodeWithText("Send (1/10)").performClick()
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        fun shown() = activity.messageAdapter!!.dataList.mapNotNull { it.first.product?.name }
        room.waitFor { shown().isNotEmpty() }

        val stored = room.channel.collection("messages").get().await().documents.map { it.get("type") to (it.get("product") as Map<*, *>)["name"] }
        assertEquals(listOf("PRODUCT" to "Black Tea Bags 20 pieces"), stored)
        assertEquals(listOf("Black Tea Bags 20 pieces"), shown())
    }
}
