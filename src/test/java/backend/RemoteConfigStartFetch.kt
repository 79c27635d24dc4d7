package backend

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test starts the app anew, as a device does in a new process, where the start-up fetch
 * activates what Remote Config holds at that time. Robolectric keeps one class loader for the
 * test classes, though, so the app's Remote Config objects, and the fetch in their initializers,
 * outlive the Application of the test class that first used them. This fetches and activates at
 * each test's start, before its Application is created, so that the app reads the `apicDomain`
 * of the running test's [BackendRule] rather than an earlier test's.
 */
class RemoteConfigStartFetch : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }
}
