package backend

import android.app.Application
import android.content.ComponentName
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * A device starts the manifest's content providers in a new process before the Application's
 * onCreate; FirebaseInitProvider creates the default FirebaseApp there. Robolectric starts no
 * manifest providers, and it keeps one class loader for the test classes, so the FirebaseApps of
 * an earlier test (the push SDK's named one too) would still be there. This Application shadow
 * (robolectric.properties) starts each test as a new process does: no FirebaseApps, then the
 * manifest's FirebaseInitProvider, when the Application's onCreate calls up to Application's.
 * Nor are there the sign-in SDK's span listeners, one added by each app start: their spans, each
 * tracked once per listener, would fill the analytics queue that goes out 16 events a second.
 * Nor is there an analytics SDK manager until a test starts the manifest's AnalyticsInitProvider:
 * an earlier test's would process this test's events on its own threads after the test ends.
 */
@Implements(Application::class)
class FirebaseProcessStart : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    fun onCreate() {
        FirebaseApp.clearInstancesForTest()
        r10.one.auth.logging.LoggingObserver.registeredExtensions.clear()
        com.valvilio.tech.mobile.analytics.AnalyticsManager.instance = null
        val info = application.packageManager.getProviderInfo(ComponentName(application, FirebaseInitProvider::class.java), 0)
        FirebaseInitProvider().attachInfo(application, info)
    }
}
