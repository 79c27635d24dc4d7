package app.chat2

import android.util.Log
import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.chat.service.ChatService

class ChannelKeyFailureLogger(
    private val chatService: ChatService
): (NetworkErrorHandler) -> Unit
{
    // Only logs the error message; the caller gets no callback on network failure.
    override fun invoke(it: NetworkErrorHandler) {
        val tag = chatService.javaClass.simpleName
        Log.i(tag, "Get Chat Channel Key and IV fail " + it.exceptionMessage)
    }
}
