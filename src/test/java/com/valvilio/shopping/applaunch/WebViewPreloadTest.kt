package com.valvilio.shopping.applaunch

import android.Manifest
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.Looper
import app.deeplink.UrlWebViewFragment
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.PushNotificationManager
import com.valvilio.shopping.webview.WebViewPreloader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The splash starts loading the home page in a web view that Home then shows, rebased onto Home. */
@RunWith(RobolectricTestRunner::class)
class WebViewPreloadTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun splashPreloadsTheHomePageThatHomeShows() {
        MemoryKeyStore.install() // Home's push registration opens the sign-in SDK's key store
        shadowOf(App.get()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(App.get(), SplashActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // the preload the splash posted (SplashRunnable kind 1) is loading the home page
        val preloaded = WebViewPreloader.getPreloadedWebView(null)!!
        assertEquals(UrlConfig.homeUrl, shadowOf(preloaded).lastLoadedUrl)

        val toHome = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, toHome.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Home shows that same web view, now running on Home's context
        val fragment = home.supportFragmentManager.findFragmentById(R.id.home_fragment_container) as UrlWebViewFragment
        assertSame(preloaded, fragment.webView)
        assertSame(home, (preloaded.context as MutableContextWrapper).baseContext)

        // the push registration Home started ends within this test, not in a later one
        val registration = PushNotificationManager.getRegisterDeferred()!!
        idleUntil(30) { registration.isCompleted }
        assertTrue(registration.isCompleted)
    }
}
