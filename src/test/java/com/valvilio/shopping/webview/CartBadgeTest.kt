package com.valvilio.shopping.webview

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.FragmentActivity
import app.bookmark2.AppHelper
import app.cart.CartBadge
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.memberservice.IdService
import com.valvilio.shopping.memberservice.LoginService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.urlloading.CartUpdateBridge
import webview.urlloading.CartWebFragment

/**
 * The cart badge on the tab bar (job 8.5): when the cart page changes the cart, its script tells the app through the
 * bridge the cart screen registers, and the tab bar's badge shows the count of the guest's cart on the backend; when
 * the shopper signs in, it counts the member's cart, and the guest's again after signing out.
 */
@RunWith(RobolectricTestRunner::class)
class CartBadgeTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val idService = IdService(backend)

    @After
    fun signOut() {
        if (LoginService.isLoggedIn()) idService.signOutAndStop()
    }

    @Test
    fun cartPageChangeIsCountedOnTheTabBarThroughSignInAndOut() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored, so the shopper is a guest
        idService.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppHelper.openCart(host)
        val page = Robolectric.buildActivity(CartWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = (page.supportFragmentManager.findFragmentByTag(CartWebViewActivity.fragmentTag) as CartWebFragment).webView
        idleUntil { CartBadge.countLiveData.value == "" }
        assertEquals("", CartBadge.countLiveData.value) // the guest's cart is empty as the cart opens

        // the shopper puts two items in the cart on the page; the page's script calls the app's bridge
        backend.putInGuestCart("1001", "30002")
        backend.putInGuestCart("1002", "30008")
        (shadowOf(webView).getJavascriptInterface("BaseSplitJavaScriptInterface") as CartUpdateBridge).onCartItemUpdate()

        idleUntil { CartBadge.countLiveData.value == "2" }
        assertEquals("2", CartBadge.countLiveData.value)
        compose.onNodeWithText("2").assertIsDisplayed()

        // the shopper signs in from the member menu: the badge counts the member's cart, which is empty
        idService.signInFromMemberMenu()
        idService.await(60) { idService.endMallPage(); CartBadge.countLiveData.value?.takeIf { it == "" } }
        compose.onNodeWithText("2").assertDoesNotExist()

        // and signs out: the badge counts the guest's cart again
        idService.signOutAndStop()
        idleUntil { CartBadge.countLiveData.value == "2" }
        compose.onNodeWithText("2").assertIsDisplayed()
    }
}
