package com.valvilio.shopping.webview

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.browser.customtabs.CustomTabsIntent
import app.deeplink.ActivityLauncher
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Links the router has no native screen for open in the app's web page screen, whose page can use
 * the app's bridges; login pages open in a Custom Tab.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
        const val EVENT = "https://www.shop.example/event/summer/"
    }

    /** Opens the event page the way a link tapped in the app does, and returns the shown page. */
    private fun openEventPage(): WebViewActivity {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(host, EVENT)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals(EVENT, intent.getStringExtra("URL"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun pageWithoutNativeScreenLoadsInTheWebViewScreen() {
        val page = openEventPage()
        val fragment = page.getCurrentFragment()!!
        assertTrue(fragment is WebViewFragment2)
        assertEquals(EVENT, shadowOf(fragment.webView).lastLoadedUrl)
    }

    @Test
    fun pageCopiesTextThroughTheClickToCopyBridge() {
        val page = openEventPage()
        val bridge = shadowOf(page.getCurrentFragment()!!.webView).getJavascriptInterface("ClickToCopyJavaScriptInterface")
        // what the page's script calls: ClickToCopyJavaScriptInterface.clickToCopy(json)
        bridge.javaClass.getMethod("clickToCopy", String::class.java).invoke(bridge, """{"value":"SUMMER100"}""")

        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SUMMER100", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied: SUMMER100", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginPageOpensInACustomTab() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val signIn = "https://www.shop.example/member/signin"
        ActivityLauncher.openUrl(host, signIn)

        val tab = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(signIn, tab.dataString)
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE, tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1))
        assertEquals("android-app://${App.get().packageName}", tab.getParcelableExtra<android.net.Uri>(Intent.EXTRA_REFERRER).toString())
    }
}
