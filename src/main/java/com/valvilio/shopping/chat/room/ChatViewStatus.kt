/*
 * Sealed base for chat screen states, each optionally carrying shop chat info; displayStatus maps
 * four of the states to localized messages.
 */
package com.valvilio.shopping.chat.room

import com.valvilio.shopping.App
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo

sealed class ChatViewStatus(val info: ShopChatInfo?) {

    /**
     * Resolved through the app context on every read; any other status, such as APIError or
     * ChatSwitchedOff, yields an empty string.
     */
    val displayStatus: String
        get() = when (this) {
            is ShopClosed -> {
                App.get().context.getString(R.string.chat_closed_by_shop)
            }
            is ShopBlocked -> {
                App.get().context.getString(R.string.chat_closed_by_shopper)
            }
            is ShopperBlocked -> {
                App.get().context.getString(R.string.has_been_blocked_by_chat_button)
            }
            is NotSupportChat -> {
                App.get().context.getString(R.string.shop_chat_is_not_available)
            }
            else -> ""
        }
}
