/*
 * Refreshes maintenance mode once an activate task finishes, whether or not the task succeeded.
 */
package app.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class UpdateCompleteListener : OnCompleteListener<Boolean> {
    override fun onComplete(it: Task<Boolean>) {
        RemoteConfigManager.updateMaintenanceMode()
    }
}
