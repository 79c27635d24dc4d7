package app.debugsettings

import api.option.ConcurrentMapFactory

/**
 * Development-like builds get the staging panel; every other build hides it.
 */
internal class DebugSettingsFactory : () -> DebugSettings {
    override fun invoke(): DebugSettings {
        return if (ConcurrentMapFactory.isDevlike()) DebugEnabledSettings() else HiddenSettings()
    }
}
