package com.valvilio.shopping.chat.room

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.valvilio.shopping.shoptab.ShopTabCallback
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A member of the chat tests behind the sign-in: a member session, signed in to chat by the chat
 * server, with a channel to the shop of a product (the tea shop's oolong unless named) and its message key as the chat server handed them out
 * earlier (the app's own key fetch reads the member profile, whose API key this build keeps
 * hidden), in the room the product page's contact button opens (ShopTabCallback.openChatRoom).
 * [close] closes the room and signs out of chat as the app's logout does, so that later tests
 * start without a chat session.
 */
class ChatRoomSession(
    private val channelId: String,
    val memberId: String,
    private val product: Product = Product("High Mountain Oolong Tea 150g", "680", "tea-house", "oolong-high-mountain", null, "30001", false),
) {
    val shopUrl = product.shopUrl
    private val member = SignedInMember(App.get())
    val key = "room-key-16bytes"
    val iv = "room-iv-16-bytes"
    val firestore get() = FirebaseManager.getFirestoreForRole(ChatRole.SHOPPER)
    val channel get() = firestore.collection("chatChannels").document(channelId)
    private var controller: ActivityController<ChatRoomActivity>? = null

    /** Runs the main looper, its clock going on, until [done] holds or 20 seconds have passed. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    fun open(): ChatRoomActivity = runBlocking {
        member.install()
        // the shop info manager keeps one chat client for the process: built here, it asks this test's stand-in
        ChatShopInfoManager.chatService = ChatService()
        val token = ChatService().signIn(ChatRole.SHOPPER, memberId, "Room Shopper")!!.data!!.chatUserToken!!
        FirebaseManager.getAuthForRole(ChatRole.SHOPPER).signInWithCustomToken(token).await()
        firestore.batch().set(channel, mapOf("userId" to memberId, "shopUrl" to shopUrl, "lastMsgTime" to FieldValue.serverTimestamp()))
            .commit().await()
        FirebaseChatManager.getChannelDataHandler(ChatRole.SHOPPER)
            .cacheEncryptData(ChatChannelEncryptData(channel.id, memberId, shopUrl, key, iv, "Room Shopper", null))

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
        room.get()
    }

    /** Another screen of the app covers the room: the room pauses and stops. */
    fun leave() {
        controller?.pause()?.stop()
    }

    /** That screen has closed: the room comes back to the front. */
    fun comeBack() {
        controller?.restart()?.resume()
    }

    fun close() = runBlocking {
        // the room closes, and what its closing posted runs within the test
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        FirebaseChatManager.firebaseLogout(ChatRole.MERCHANT)
        FirebaseChatManager.firebaseLogout(ChatRole.SHOPPER)
        FirebaseChatManager.chatRolesInitialized.postValue(false)
        member.uninstall()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** [view] is shown to the user, with a size, and says [words]. */
internal fun shownWithWords(view: TextView, words: String) =
    view.isShown && view.width > 0 && view.height > 0 && view.text.toString() == words

/** A text view in this view's tree is shown, with a size, and says [words]. */
internal fun View.showsText(words: String): Boolean =
    this is TextView && shownWithWords(this, words) ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(words) }
