/*
 * Wraps nullable shop chat info; EMPTY is one shared instance built from null.
 */
package app.chat.ui

import com.valvilio.rakutenapi.model.chat.ShopChatInfo

class ShopChatInfoWrapper(info: ShopChatInfo?) : ChatRoomState(info) {

    companion object {
        val EMPTY: ShopChatInfoWrapper = ShopChatInfoWrapper(null)
    }
}
