package com.valvilio.shopping.productdetail

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import backend.BackendRule
import backend.tapShown
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.chat.room.ShopUrlParameter
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The contact tab under a product opens the chat room with its shop, previewing the product the
 * backend served as the card to ask about.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailContactTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun contactTabOpensTheShopsChatWithTheProduct() {
        MemoryKeyStore.install()
        val screen = openOolongDetail(compose)
        val activity = screen.get()

        // the shop tabs row under the product's content
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_shop_tabs_section"))
        tapShown(activity.shopTabs()!!.chatTab, "Chat") // the shop takes chats
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, chat.component?.className)
        assertEquals(ShopUrlParameter("tea-house"), chat.getParcelableExtra<ShopUrlParameter>("chatRoomParameter"))
        assertEquals(ChatRoomViewModel.PreviewType.PRODUCT_DETAIL, chat.getSerializableExtra("entryPageType"))
        val product = chat.getParcelableExtra<Product>("product")!!
        assertEquals(listOf("High Mountain Oolong Tea 150g", "$680~", "tea-house", "30001"),
            listOf(product.name, product.price, product.shopUrl, product.itemId))
        screen.pause().stop().destroy()
    }
}
