/*
 * Pairs a PendingIntent with a Deferred that later yields the MediationResponse.
 */
package r10.one.auth.session

import kotlinx.coroutines.Deferred

import android.app.PendingIntent

internal data class MediationResponsePromise(
    val pendingIntent: PendingIntent,
    val result: Deferred<MediationResponse>,
)
