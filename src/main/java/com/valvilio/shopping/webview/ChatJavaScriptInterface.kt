/*
 * Receives a JSON string from page JavaScript, parses it into ChatData and starts ChatRoomActivity
 * for the given shop. An order preview is shown when an order number is present. The activity is
 * read through the WeakReferenceExt delegate and may be null, in which case nothing is started.
 */
package com.valvilio.shopping.webview

import android.util.Log
import android.webkit.JavascriptInterface

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.chat.room.ShopUrlParameter
import com.valvilio.shopping.util.ext.WeakReferenceExt

/**
 * JavaScript bridge that opens a chat room from the JSON data sent by a web page.
 */
@StabilityInferred(parameters = 0)
class ChatJavaScriptInterface(activity: FragmentActivity) {
    companion object {
        val TAG = ChatJavaScriptInterface::class.java.simpleName
    }

    var context: FragmentActivity? by WeakReferenceExt { activity }

    @JavascriptInterface
    fun openChatRoom(chatDataStr: String?) {
        if (chatDataStr.isNullOrEmpty()) {
            return
        }
        try {
            val chartData = Gson().fromJson(chatDataStr, ChatData::class.java)
            // A missing or blank order number gives no preview; e.g. an empty string maps to NONE.
            val previewType = if (chartData.indicationOrderNumber.isNullOrBlank()) {
                ChatRoomViewModel.PreviewType.NONE
            } else {
                ChatRoomViewModel.PreviewType.ORDER_DETAIL
            }
            // Without shopUrl no intent is built; the return inside the lambda leaves openChatRoom
            // entirely when the activity is gone.
            val intent = chartData.shopUrl?.let { ShopUrlParameter(it) }?.let {
                ChatRoomActivity.buildIntent(
                    context = context ?: return,
                    chatRoomParameter = it,
                    indicationOrderNumber = chartData.indicationOrderNumber,
                    baseSku = chartData.baseSku,
                    previewType = previewType
                )
            }
            if (intent != null) context?.startActivity(intent)
        } catch (e: JsonSyntaxException) {
            // Only malformed JSON is caught and logged; any other exception propagates to the
            // caller.
            Log.e(TAG, "parsign chat json fail : $chatDataStr")
        }
    }
}
