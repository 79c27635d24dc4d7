/*
 * Serves two roles through one untyped ref. As a campaigns consumer it gathers trigger event names
 * and registers them with the store's connector. As a task continuation it attaches a completion
 * listener to a finished upload's result. Each method casts ref to a different type, so an
 * instance suits only the role matching what it holds.
 */
package app.analytics

import android.text.TextUtils
import android.util.Log
import app.chat.ui.UploadCompleteListener
import app.util2.Logger
import campaigns.CampaignsResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.B_2
import com.valvilio.shopping.chat.room.ChatRoomActivityHolder
import rx.Consumer
import java.util.HashSet

class ContextualTriggerListener(val ref: Any?) : Consumer<CampaignsResponse>, Continuation<Any?, Any?> {
    // Collects the analytics event names used as triggers and registers them
    override fun accept(safeConfig: CampaignsResponse) {
        val store = ref as RichPushStore
        // A set, so an event name shared by several conditions is registered once.
        val eventNames = HashSet<String>()
        for (campaign in safeConfig.getCampaignsList()) {
            for (condition in campaign.getTriggeringConditionsList()) {
                if (!TextUtils.isEmpty(condition.event.name)) {
                    eventNames.add(condition.event.name)
                }
            }
        }
        if (eventNames.size > 50) {
            Logger.warn("Too many contextual triggers defined - limiting to 50")
        }
        Logger.info("Updating contextual triggers for the following analytics events: $eventNames")
        store.connectorHandle.registerEventNames(eventNames)
    }

    override fun then(task: Task<Any?>): Any? {
        val listener = ref as ChatRoomActivityHolder
        if (!task.isSuccessful) {
            val exception = task.exception
            if (exception != null) {
                Log.e("ImageUploadTaskManager", "getDownloadUrl: ", exception)
            }
        } else {
            // A null result or null inner reference skips the listener without any logging.
            val result = task.result as B_2.b_2?
            val reference = if (result != null) result.b.k else null
            if (reference != null) {
                reference.b()?.addOnCompleteListener(UploadCompleteListener(listener, reference))
            }
        }
        // Always returns Unit; a failed task is only logged.
        return Unit
    }
}
