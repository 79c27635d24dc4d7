/*
 * Stores the App Set ID in owner.lastEndpoint or logs the failure, and in both cases queues
 * AdvertisingIdTask, so the two IDs are fetched one after the other.
 */
package app.analytics3

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class AppSetIdListener(private val owner: TrackingService) : OnCompleteListener<AppSetIdInfo> {
    override fun onComplete(currTask: Task<AppSetIdInfo>) {
        if (currTask.isSuccessful) {
            owner.lastEndpoint = currTask.result.id
        } else {
            owner.logger.warn(currTask.exception, "Retrieving Google App Set ID failed")
        }
        owner.executor.submit(AdvertisingIdTask(owner))
    }
}
