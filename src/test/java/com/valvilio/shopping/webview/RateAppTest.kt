package com.valvilio.shopping.webview

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.bookmark2.AppConfig
import app.bookmark2.AppHelper
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import webview.urlloading.CartWebFragment

/**
 * Rate the app (job 8.6): a search page finishing in the cart web view asks Play for the in-app review (the build's
 * HiddenSettings give Play's own review manager, not the testing fake).
 */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun searchPageInTheCartAsksForTheReview() {
        MemoryKeyStore.install()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppHelper.openCart(host)
        val page = Robolectric.buildActivity(CartWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = (page.supportFragmentManager.findFragmentByTag(CartWebViewActivity.fragmentTag) as CartWebFragment).webView

        // a search page finishes loading in the cart's web view: the app asks Play for the review flow; there is no Play
        // Store here, so Play answers that it is missing and the app records that instead of launching the flow
        shadowOf(webView).webViewClient.onPageFinished(webView, AppConfig.baseUrl() + "/search/oolong/")
        idleUntil(10) { ShadowLog.getLogsForTag(CartWebViewActivity.TAG).isNotEmpty() }
        val logged = ShadowLog.getLogsForTag(CartWebViewActivity.TAG).single().msg
        assertTrue(logged, logged.startsWith("requestReviewFlow fail") && logged.contains("PLAY_STORE_NOT_FOUND"))
    }
}
