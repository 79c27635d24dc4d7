/*
 * Holds a process-wide, mutable tag and enabled flag, both null until set.
 */
package app.config

object AppInfo {
    var tag: String? = null
    var enabled: Boolean? = null
}
