/*
 * Wraps a network error's describe() text in a ChatApiErrorDetail and posts it to the room's
 * apiError.
 */
package app.chat.ui

import com.valvilio.shopping.chat.room.ChatRoomViewModel
import app.errordialog.NetworkErrorHandler

class ErrorEventHandler(
    val room: ChatRoomViewModel
) : (NetworkErrorHandler) -> Unit {

    override fun invoke(error: NetworkErrorHandler) {
        room.apiError.i(ChatApiErrorDetail(error.describe()))
    }
}
