package r10.one.auth.session

/**
 * Mediation response object.
 */
sealed class MediationResponse
