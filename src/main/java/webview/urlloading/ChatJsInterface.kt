/*
 * A bridge that page JavaScript calls with chat room JSON. The JSON is parsed into ChatData, a
 * preview type is chosen from the order number, and ChatRoomActivity is started for the shop URL.
 * Nothing opens when the input is empty, the data has no shop URL or the activity is no longer
 * available. Parsing errors are only logged.
 */
package webview.urlloading

import android.util.Log
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.chat.room.ShopUrlParameter
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.webview.ChatData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valvilio.shopping.util.ext.WeakReferenceExt as WeakRef

internal class ChatJsInterface(activity: FragmentActivity) {

    companion object {
        private val TAG = ChatJsInterface::class.java.simpleName
    }

    /**
     * Read through the WeakRef delegate on every use, so the value can become null between reads.
     */
    private val context: FragmentActivity? by WeakRef { activity }

    /**
     * WebView calls this from its own background thread, not the main thread.
     */
    @JavascriptInterface
    fun openChatRoom(chatRoom: String?) {
        if (chatRoom.isNullOrEmpty()) {
            return
        }
        try {
            // A new Moshi instance with the reflective Kotlin adapter is built on every call;
            // malformed JSON throws and ends in the catch.
            val chatData = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(ChatData::class.java).fromJson(chatRoom)

            // A missing or blank order number gives NONE; any other value, for example "123",
            // gives ORDER_DETAIL.
            val previewType = if (chatData?.indicationOrderNumber.isNullOrBlank()) {
                ChatRoomViewModel.PreviewType.NONE
            } else {
                ChatRoomViewModel.PreviewType.ORDER_DETAIL
            }

            if (chatData != null) {
                val shopUrl = chatData.shopUrl
                if (shopUrl != null) {
                    // "context ?: return" leaves the method before the intent is built when the
                    // activity is gone.
                    val intent = ChatRoomActivity.buildIntent(
                        context ?: return,
                        ShopUrlParameter(shopUrl),
                        null,
                        chatData.indicationOrderNumber,
                        chatData.baseSku,
                        previewType
                    )
                    // context is read again here, so the launch is skipped if it became null after
                    // the intent was built.
                    context?.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Only logs at info level, with the raw JSON; nothing is shown to the user.
            Log.i(TAG, "parsign chat json fail : $chatRoom")
        }
    }
}
