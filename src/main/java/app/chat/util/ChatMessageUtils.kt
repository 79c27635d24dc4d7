/*
 * Chat helpers that share no state and can be called in any order. One picks the room state to
 * show for a shop, from its flags and the user's role. One makes http links in a message TextView
 * clickable so that they open through ActivityLauncher. One tells whether a message arrived after
 * the chat was last seen.
 */
package app.chat.util

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.widget.TextView
import app.chat.ui.ChatRoomState
import app.chat.ui.ChatUnavailableState
import app.chat.ui.ShopChatInfoWrapper
import app.chat.ui.ShopChatRoomState
import app.chat.ui.ShopClosedChatState
import app.chat.ui.UserChatRoomState
import app.deeplink.ActivityLauncher
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.rakutenapi.model.chat.ShopChatInfo
import java.util.Date
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Helper functions for Chat
 */

object ChatMessageUtils {
    @JvmStatic
    fun createChatState(shopChatInfo: ShopChatInfo, supportChatEnable: Boolean, chatRole: ChatRole): ChatRoomState? {
        // The flags are compared with == false and == true, so a null in either one falls through
        // to ChatUnavailableState. A closed shop takes priority over every other flag.
        return if (shopChatInfo.isShopAlive == false) {
            ShopClosedChatState(shopChatInfo)
        } else if (shopChatInfo.isShopAlive == true && shopChatInfo.isSupportChat == false) {
            ShopChatInfoWrapper.EMPTY
        } else if (shopChatInfo.isShopAlive == true && shopChatInfo.isSupportChat == true && supportChatEnable) {
            // The role chooses between the shopper and merchant rooms only when the shop is alive,
            // supports chat and supportChatEnable is true. With supportChatEnable false, the same
            // shop gets ChatUnavailableState.
            when (chatRole) {
                ChatRole.SHOPPER -> UserChatRoomState(shopChatInfo)
                ChatRole.MERCHANT -> ShopChatRoomState(shopChatInfo)
            }
        } else {
            ChatUnavailableState(shopChatInfo)
        }
    }

    @JvmStatic
    fun linkifyUrls(textView: TextView) {
        // The pattern matches from "http" up to the next whitespace, and the empty scheme leaves
        // each matched text unchanged as its URL.
        Linkify.addLinks(textView, Pattern.compile("(http[^\\s]+)"), "")
        val text = textView.text
        // Spans are replaced only when the text is a SpannableString. Otherwise the URLSpans that
        // Linkify added stay and use their default click handling.
        if (text is SpannableString) {
            for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                // Each span is removed and re-added over the same start and end, so a click calls
                // ActivityLauncher.openUrl with the clicked view's context.
                text.removeSpan(span)
                val url = span.url
                text.setSpan(object : URLSpan(url) {
                    override fun onClick(widget: View) {
                        Log.d("CustomUrlSpan", "click $url on message")
                        ActivityLauncher.openUrl(widget.context, url)
                    }
                }, start, end, 0)
            }
        }
    }

    @JvmStatic
    fun hasNewerMessage(msgTime: Date?, seenTime: Date?): Boolean {
        // A message with no seen time counts as new, while a null msgTime gives false.
        if (msgTime != null && seenTime == null) return true
        // NewerMessageCheck sets this flag only when both dates are non-null and msgTime is
        // strictly later, so equal times give false.
        val hasNewMessage = Ref.BooleanRef()
        NewerMessageCheck(hasNewMessage).let { check ->
            msgTime?.let { time -> seenTime?.let { check(time, it) } }
        }
        return hasNewMessage.element
    }
}
