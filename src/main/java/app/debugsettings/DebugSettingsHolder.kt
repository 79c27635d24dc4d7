/*
 * Holds one DebugSettings, created by DebugSettingsFactory on first access, then reused.
 */
package app.debugsettings

public object DebugSettingsHolder {
    public val settings: DebugSettings by lazy(DebugSettingsFactory())
}
