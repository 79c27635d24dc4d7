/*
 * Logs under the chat room service's tag that updating the user's last seen time failed.
 */
package app.chat2

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class UpdateLastSeenFailureListener: OnFailureListener
{
    override fun onFailure(it: Exception) {
        Log.i(ChatRoomService.TAG, "update userLastSeenTime Fail ")
    }
}
