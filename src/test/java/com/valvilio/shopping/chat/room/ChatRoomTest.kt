package com.valvilio.shopping.chat.room

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import backend.BackendRule
import chat.FirebaseManager
import com.google.firebase.firestore.FieldValue
import com.valvilio.authentication.sdk.SignedInMember
import com.valvilio.rakutenapi.model.chat.ChatChannelEncryptData
import com.valvilio.shopping.App
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.chat.service.ChatShopInfoManager
import com.valvilio.shopping.chat.utils.AESUtil
import com.valvilio.shopping.shoptab.ShopTabCallback
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A member opens the chat with a shop from its product page (ShopTabCallback.openChatRoom) and
 * sends a question: the product card and the question are stored in the channel and shown in the
 * room, and the shop's answer written to the channel shows up too.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val member = SignedInMember(App.get())

    /** Signs the member out of chat as the app's logout does, so that later tests start without a chat session. */
    @After
    fun signOut() = runBlocking {
        FirebaseChatManager.firebaseLogout(ChatRole.MERCHANT)
        FirebaseChatManager.firebaseLogout(ChatRole.SHOPPER)
        FirebaseChatManager.chatRolesInitialized.postValue(false)
        member.uninstall()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun sentQuestionIsStoredAndShownWithTheShopsAnswer() = runBlocking<Unit> {
        // behind the sign-in: a member session, signed in to chat by the chat server, with a channel
        // to the shop and its message key as the chat server handed them out earlier (the app's own
        // key fetch reads the member profile, whose API key this build keeps hidden)
        member.install()
        // the shop info manager keeps one chat client for the process: built here, it asks this class's stand-in
        ChatShopInfoManager.chatService = ChatService()
        val memberId = "member-room-1"
        val token = ChatService().signIn(ChatRole.SHOPPER, memberId, "Room Shopper")!!.data!!.chatUserToken!!
        FirebaseManager.getAuthForRole(ChatRole.SHOPPER).signInWithCustomToken(token).await()
        val firestore = FirebaseManager.getFirestoreForRole(ChatRole.SHOPPER)
        val channel = firestore.collection("chatChannels").document("ch-room-tea")
        firestore.batch().set(channel, mapOf("userId" to memberId, "shopUrl" to "tea-house", "lastMsgTime" to FieldValue.serverTimestamp()))
            .commit().await()
        val (key, iv) = "room-key-16bytes" to "room-iv-16-bytes"
        FirebaseChatManager.getChannelDataHandler(ChatRole.SHOPPER)
            .cacheEncryptData(ChatChannelEncryptData(channel.id, memberId, "tea-house", key, iv, "Room Shopper", null))

        // the device is online (the room checks for a validated internet connection)
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })

        // the product page's contact button, pressed in the page's activity
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val product = Product("High Mountain Oolong Tea 150g", "680", "tea-house", "oolong-high-mountain", null, "30001", false)
        object : ShopTabCallback {
            override var shopUrl: String? = "tea-house"
            override var shopId: String? = "1001"
            override var merchantId: String? = "2001"
            override val product: Product? = product
            override fun getShareText(context: Context) = ""
        }.openChatRoom(page)
        val controller = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val activity = controller.get()
        idleUntil { activity.channelSubscription != null }
        // the room is open: its spinner stopped, its messages listened to
        assertFalse(activity.swipeRefreshLayout!!.isRefreshing)
        fun shown() = activity.messageAdapter!!.dataList.map { it.first }

        activity.binding.inputEditText.setText("Is this year's spring harvest?")
        activity.binding.fifthImageView.performClick()
        idleUntil { shown().size >= 2 }

        val stored = channel.collection("messages").get().await().documents.associateBy { it.get("type") }
        assertEquals(setOf("PRODUCT", "TEXT"), stored.keys)
        assertEquals("Is this year's spring harvest?", AESUtil.decryptBase64(key, iv, stored["TEXT"]!!.get("text") as String))

        // the shop answers in the channel
        firestore.batch().set(channel.collection("messages").document(), mapOf("type" to "TEXT", "sender" to "SHOP",
            "text" to AESUtil.encryptBase64(key, iv, "Yes, picked in April."), "time" to FieldValue.serverTimestamp()))
            .commit().await()
        idleUntil { shown().size >= 3 }

        assertEquals(setOf("High Mountain Oolong Tea 150g"), shown().mapNotNull { it.product?.name }.toSet())
        assertEquals(listOf("Yes, picked in April.", "Is this year's spring harvest?"), shown().filter { it.isTextType() }.map { it.text })
        // the room closes, and what its closing posted runs within this test
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
