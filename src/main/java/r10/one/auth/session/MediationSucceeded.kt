/*
 * Carries the PendingSession as the successful case of MediationResponse.
 */
package r10.one.auth.session

import r10.one.auth.PendingSession

data class MediationSucceeded(val pendingSession: PendingSession) : MediationResponse()
