package com.valvilio.shopping.webview

import android.app.Activity
import android.os.Looper
import app.deeplink.ActivityLauncher
import backend.BackendRule
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A link to the point club (job 6.5), opened through the app's URL router, starts the GPP web
 * screen, which loads the point page without the site's header and footer.
 */
@RunWith(RobolectricTestRunner::class)
class GPPWebViewTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun pointLinkOpensThePointPage() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, "https://" + UrlConfig.GPP_DOMAIN + "/")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(GPPWebViewActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra("URL")!!
        assertEquals("https://" + UrlConfig.GPP_DOMAIN + "/?hideheaderandfooter=true", url)

        val gpp = Robolectric.buildActivity(GPPWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = gpp.getCurrentFragment()!!
        assertEquals(url, shadowOf(fragment.webView).lastLoadedUrl)
    }
}
