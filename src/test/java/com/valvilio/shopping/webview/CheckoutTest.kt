package com.valvilio.shopping.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import app.bookmark2.AppConfig
import app.bookmark2.AppHelper
import app.cart.CartBadge
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.urlloading.CartWebFragment

/**
 * Check out inside the cart web view (job 8.3): the web view client of the cart screen keeps the checkout pages in
 * the web view, hands phone, mail, UnionPay and intent: links to other apps, and counts the cart badge again when
 * checkout completes; a link back to the cart from the completed order rewinds instead.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    /** A link the shopper taps on the page, as the web view asks its client about it. */
    private fun tap(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun checkoutStaysInTheWebViewAndCompletionRecountsTheCart() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored, so the shopper is a guest
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppHelper.openCart(host)
        val page = Robolectric.buildActivity(CartWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = (page.supportFragmentManager.findFragmentByTag(CartWebViewActivity.fragmentTag) as CartWebFragment).webView
        val client = shadowOf(webView).webViewClient as CheckoutWebViewClient
        idleUntil { CartBadge.countLiveData.value == "" }
        assertEquals("", CartBadge.countLiveData.value) // the guest's cart is empty as the cart opens

        // the checkout pages load in the web view
        val mall = AppConfig.baseUrl()
        for (step in listOf("buy/login", "buy/shipping", "buy/payment")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, tap("$mall/$step")))
            assertEquals("$mall/$step", shadowOf(webView).lastLoadedUrl)
        }
        // phone, mail and the UnionPay app's links go to other apps
        for ((link, action) in listOf("tel:0223456789" to Intent.ACTION_DIAL, "mailto:help@shop.example" to Intent.ACTION_SENDTO,
                "upwrp://uppayservice/?style=token&paydata=abc" to Intent.ACTION_VIEW)) {
            assertTrue(client.shouldOverrideUrlLoading(webView, tap(link)))
            val started = shadowOf(page).nextStartedActivity
            assertEquals(action, started.action)
            assertEquals(link, started.dataString)
        }
        // a link to an app's page in the store opens the store, and nothing else
        val loaded = shadowOf(webView).lastLoadedUrl
        assertTrue(client.shouldOverrideUrlLoading(webView, tap("market://details?id=com.example.bank")))
        assertEquals("market://details?id=com.example.bank", shadowOf(page).nextStartedActivity.dataString)
        assertNull(shadowOf(page).nextStartedActivity)
        assertEquals(loaded, shadowOf(webView).lastLoadedUrl)
        // an intent: link to an app that is not installed opens its fallback page in the web view
        val fallback = "https://bank.example/3ds"
        assertTrue(client.shouldOverrideUrlLoading(webView,
            tap("intent://pay/#Intent;scheme=bankapp;package=com.example.bank;S.browser_fallback_url=${Uri.encode(fallback)};end")))
        assertEquals(fallback, shadowOf(webView).lastLoadedUrl)

        // the order is placed; the badge is counted again from the backend's cart (the stand-in places no orders:
        // an item put in the guest's cart meanwhile shows)
        backend.putInGuestCart("1001", "30002")
        assertTrue(client.shouldOverrideUrlLoading(webView, tap("$mall/buy/complete")))
        assertEquals("$mall/buy/complete", shadowOf(webView).lastLoadedUrl)
        idleUntil { CartBadge.countLiveData.value == "1" }
        assertEquals("1", CartBadge.countLiveData.value)

        // from the completed order, the link to the cart goes back to the first page instead of loading the cart
        assertTrue(client.shouldOverrideUrlLoading(webView, tap("$mall/cart")))
        assertEquals("$mall/buy/complete", shadowOf(webView).lastLoadedUrl)
    }
}
