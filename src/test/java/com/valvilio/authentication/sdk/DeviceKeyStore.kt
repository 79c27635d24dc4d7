package com.valvilio.authentication.sdk

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A device has the AndroidKeyStore provider; the test JVM has not. Any screen may read the sign-in
 * state (which opens the keystore) on a background thread that outlives its test, so every test
 * starts with [MemoryKeyStore] installed, before its Application is created.
 */
class DeviceKeyStore : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        MemoryKeyStore.install()
    }
}
