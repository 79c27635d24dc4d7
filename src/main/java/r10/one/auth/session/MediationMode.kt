/*
 * Declares four mediation modes; no behavior is attached to them here.
 */
package r10.one.auth.session

enum class MediationMode {
    ALWAYS,
    WHENEVER_REQUIRED,
    ON_INVALID_SESSION,
    NEVER,
}
