package config

/**
 * Whether the app talks to the staging servers; null until some caller sets it.
 */
object AppInfo {
    var isStaging: Boolean? = null
}
