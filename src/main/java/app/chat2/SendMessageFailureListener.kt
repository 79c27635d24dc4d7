/*
 * Logs under the chat room service's tag that sending a message failed, without the exception.
 */
package app.chat2

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class SendMessageFailureListener: OnFailureListener
{
    override fun onFailure(it: Exception) {
        Log.i(ChatRoomService.TAG, "sendMessage Fail ")
    }
}
