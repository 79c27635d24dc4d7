/*
 * Copies a new rollouts state into the user metadata's holder. When the holder reports a change,
 * it queues a task with the holder's current assignments on the metadata's worker.
 */
package crashlytics

import android.util.Log
import metadata.RolloutAssignmentData
import metadata.RolloutsUpdateTask
import metadata.UserMetadata
import rollouts.RolloutsState
import rollouts.RolloutsStateListener

internal class RolloutsStateSubscriber(private val userMetadata: UserMetadata) :
    RolloutsStateListener {

    override fun updateRolloutsState(rolloutsState: RolloutsState) {
        val rolloutsStateHolder = userMetadata.rolloutsStateHolder
        // Parameter values are cut to at most 256 characters before they are stored.
        val toAdd = rolloutsState.rolloutAssignments
            .map { assignment ->
                RolloutAssignmentData(
                    assignment.getRolloutId(),
                    assignment.getParameterKey(),
                    assignment.getParameterValue().take(256),
                    assignment.getVariantId(),
                    assignment.getTemplateVersion()
                )
            }
        // Holding the holder's lock keeps the update and the snapshot handed to the task together,
        // so another thread cannot change the assignments between them.
        synchronized (rolloutsStateHolder) {

            if (rolloutsStateHolder.updateAssignments(toAdd)) {
                userMetadata.workers.worker.submit(
                    RolloutsUpdateTask(
                        userMetadata,
                        rolloutsStateHolder.getAssignments()
                    )
                )
            }
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Updated Crashlytics Rollout State", null)
        }
    }

    companion object {
        private val TAG = "FirebaseCrashlytics"
    }
}
