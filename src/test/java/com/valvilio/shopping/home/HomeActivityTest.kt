package com.valvilio.shopping.home

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.BackendRule
import app.deeplink.UrlWebViewFragment
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.notification.PushNotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Home, opened the way the splash opens it, comes up and loads the home web page, whose script reaches the app's bridges. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun homeOpenedAfterLaunchLoadsTheHomePageWithItsBridges() {
        // Home's push registration asks the ID SDK for the sign-in state, which opens the device keystore
        MemoryKeyStore.install()
        val intent = Intent(App.get(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = home.supportFragmentManager.findFragmentById(R.id.home_fragment_container)
        assertTrue(fragment is UrlWebViewFragment)
        val webView = (fragment as UrlWebViewFragment).webView
        assertEquals(UrlConfig.homeUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.isShown)
        // what the page's script calls: ClickToCopyJavaScriptInterface.clickToCopy(json)
        val bridge = shadowOf(webView).getJavascriptInterface("ClickToCopyJavaScriptInterface")
        bridge.javaClass.getMethod("clickToCopy", String::class.java).invoke(bridge, """{"value":"HOME50"}""")
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("HOME50", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied: HOME50", ShadowToast.getTextOfLatestToast())

        // the registration Home started ends within this test, not in a later one
        val registration = PushNotificationManager.getRegisterDeferred()!!
        val deadline = System.currentTimeMillis() + 30_000
        while (!registration.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(registration.isCompleted)
    }
}
