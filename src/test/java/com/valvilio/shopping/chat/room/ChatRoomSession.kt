package com.valvilio.shopping.chat.room

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendRule
import chat.FirebaseManager
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.google.firebase.firestore.FieldValue
import com.valvilio.shopping.App
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.chat.service.ChatShopInfoManager
import com.valvilio.shopping.chat.utils.AESUtil
import com.valvilio.shopping.memberservice.IdService
import com.valvilio.shopping.shoptab.ShopTabCallback
import kotlinx.coroutines.tasks.await
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A member of the chat tests: member-1 signed in from the member menu (IdService), whom the app signs in to chat from
 * the member profile, in the room the page of a product (the tea shop's oolong unless named) opens with its contact
 * button (ShopTabCallback.openChatRoom). The room has the chat server create the member's channel with the shop and
 * hand out its message key. [close] closes the room and signs the member out, so that later tests start signed out.
 */
class ChatRoomSession(
    backend: BackendRule,
    private val product: Product = Product("High Mountain Oolong Tea 150g", "680", "tea-house", "oolong-high-mountain", null, "30001", false),
) {
    val shopUrl = product.shopUrl
    val memberId = "member-1"
    private val idService = IdService(backend)
    val firestore get() = FirebaseManager.getFirestoreForRole(ChatRole.SHOPPER)
    private var controller: ActivityController<ChatRoomActivity>? = null
    val channel get() = firestore.collection("chatChannels").document(controller!!.get().viewModel.channelId)
    /** the key and IV of the channel's messages, as the chat server handed them to the room */
    val key get() = FirebaseChatManager.getChannelDataHandler(ChatRole.SHOPPER).getEncryptData()[channel.id]!!.first
    val iv get() = FirebaseChatManager.getChannelDataHandler(ChatRole.SHOPPER).getEncryptData()[channel.id]!!.second

    /** The shop writes [text] in the channel, at [time] or, without one, at the time of the write. */
    suspend fun shopWrites(text: String, time: Any = FieldValue.serverTimestamp()) {
        firestore.batch().set(channel.collection("messages").document(), mapOf("type" to "TEXT", "sender" to "SHOP",
            "text" to AESUtil.encryptBase64(key, iv, text), "time" to time)).commit().await()
    }

    /** Runs the main looper, its clock going on, until [done] holds or 20 seconds have passed. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    fun open(): ChatRoomActivity {
        MemoryKeyStore.install()
        idService.start()
        idService.signInFromMemberMenu()
        // the shop info manager keeps one chat client for the process: built here, it asks this test's stand-in
        ChatShopInfoManager.chatService = ChatService()

        // the device is online (the room checks for a validated internet connection)
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })

        // the product page's contact button, pressed in the page's activity
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        object : ShopTabCallback {
            override var shopUrl: String? = this@ChatRoomSession.shopUrl
            override var shopId: String? = null
            override var merchantId: String? = null
            override val product: Product? = this@ChatRoomSession.product
            override fun getShareText(context: Context) = ""
        }.openChatRoom(page)
        val room = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        controller = room
        // the room is open: its messages listened to, or the warning of a shop that takes no chats shown
        waitFor { room.get().channelSubscription != null || room.get().viewModel.viewStatus.value is NotSupportChat }
        return room.get()
    }

    /** The member leaves the room and opens it again with the same intent: it loads the channel's messages anew. */
    fun reopen(): ChatRoomActivity {
        val intent = controller!!.get().intent
        controller!!.pause().stop().destroy()
        val room = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup()
        controller = room
        waitFor { room.get().channelSubscription != null || room.get().viewModel.viewStatus.value is NotSupportChat }
        return room.get()
    }

    /** Another screen of the app covers the room: the room pauses and stops. */
    fun leave() {
        controller?.pause()?.stop()
    }

    /** That screen has closed: the room comes back to the front. */
    fun comeBack() {
        controller?.restart()?.resume()
    }

    fun close() {
        // the room closes, and what its closing posted runs within the test; the member signs out, and out of chat
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        idService.signOutAndStop()
    }
}

/** [view] is shown to the user, with a size, and says [words]. */
internal fun shownWithWords(view: TextView, words: String) =
    view.isShown && view.width > 0 && view.height > 0 && view.text.toString() == words

/** A text view in this view's tree is shown, with a size, and says [words]. */
internal fun View.showsText(words: String): Boolean =
    this is TextView && shownWithWords(this, words) ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(words) }
