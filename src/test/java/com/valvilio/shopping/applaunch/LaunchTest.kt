package com.valvilio.shopping.applaunch

import android.Manifest
import android.os.Looper
import backend.BackendRule
import com.valvilio.shopping.App
import com.valvilio.shopping.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher runs its startup work and opens Home, handing on the link it was started with. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun splashRunsStartupWorkThenOpensHomeWithTheLink() {
        shadowOf(App.get()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = android.content.Intent(App.get(), SplashActivity::class.java)
            .putExtra("outside_deeplink", "https://example.com/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(SplashActivity.hasLaunched)
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals("https://example.com/", home.getStringExtra("outside_deeplink"))
        assertTrue(splash.isFinishing)
    }
}
