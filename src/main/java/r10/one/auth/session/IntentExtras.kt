/*
 * Defines two namespaced string constants that are visible only within this module.
 */
package r10.one.auth.session

internal object IntentExtras {
    const val EVENT = "r10.one.auth.event"
    const val SESSION_UPDATED = "r10.one.auth.session_updated"
}
