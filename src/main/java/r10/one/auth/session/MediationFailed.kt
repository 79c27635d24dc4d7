/*
 * Wraps an Error as the failure case of the sealed MediationResponse.
 */
package r10.one.auth.session

import r10.one.auth.Error

data class MediationFailed(val error: Error) : MediationResponse()
