package com.valvilio.shopping.deeplinking

import android.content.Intent
import android.net.Uri
import backend.BackendRule
import com.valvilio.shopping.App
import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A link to the mall opened from outside the app reaches the relay through the manifest's VIEW
 * filter; before the app has launched it goes to the splash, afterwards to Home, with the link.
 */
@RunWith(RobolectricTestRunner::class)
class OutsideDeepLinkingTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun outsideLinkIsHandedToSplashOrHome() {
        val app = App.get()
        val link = "https://www.shop.example/event/summer/?utm_campaign=summer&utm_medium=mail&utm_source=news"
        // the intent a browser or another app sends
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val handlers = app.packageManager.queryIntentActivities(view, 0).filter { it.activityInfo.packageName == app.packageName }
        assertEquals(OutsideDeepLinkingActivity::class.java.name, handlers.single().activityInfo.name)
        view.setClassName(app, handlers.single().activityInfo.name)

        val launched = SplashActivity.hasLaunched
        try {
            SplashActivity.hasLaunched = false
            val coldRelay = Robolectric.buildActivity(OutsideDeepLinkingActivity::class.java, view).setup().get()
            val toSplash = shadowOf(coldRelay).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
            assertEquals(link, toSplash.getStringExtra("outside_deeplink"))
            assertTrue(toSplash.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

            SplashActivity.hasLaunched = true
            val controller = Robolectric.buildActivity(OutsideDeepLinkingActivity::class.java, view).setup()
            val toHome = shadowOf(controller.get()).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, toHome.component?.className)
            assertEquals(link, toHome.getStringExtra("outside_deeplink"))
            // the relay leaves once hidden
            controller.pause().stop()
            assertTrue(controller.get().isFinishing)
        } finally {
            SplashActivity.hasLaunched = launched
        }
    }
}
