package com.valvilio.shopping.webview

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bookmark.action2.ProductListingCardActionHelper
import app.cart.CartBadge
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.App
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.memberservice.IdService
import com.valvilio.shopping.memberservice.LoginService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.item.SelectedItemVariant
import webview.urlloading.CartWebFragment

/**
 * A guest adds an item from a list card; the cart tab then shows the count of the guest's cart the
 * backend holds and opens the cart page. A member's cart page loads once the mall web (the system
 * property `mall.server` takes its place) says the web session needs no login first.
 */
@RunWith(RobolectricTestRunner::class)
class CartWebViewActivityTest {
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
        System.clearProperty("mall.server")
        if (LoginService.isLoggedIn()) idService.signOutAndStop()
    }

    @Test
    fun addedItemIsCountedOnTheCartTabWhichOpensTheCartPage() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored, so the shopper is a guest
        val intent = Intent(App.get(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        // a list card's add to cart, once the variant is chosen (AddToCartListener)
        var added: String? = null
        val variant = SelectedItemVariant("30002-v1", null, "TWD", null, null, 0, null, null, null, null)
        ProductListingCardActionHelper.addAddonItemToCart(
            home, "1001", "30002", CartItem("2001", "30002", "30002-v1", null, null, 1, null), variant,
            { itemId, _ -> added = itemId }, { throw AssertionError(it) },
        )
        idleUntil { added != null }
        assertEquals("30002", added)

        compose.onNodeWithText("Cart").assertIsDisplayed().performClick()
        val cart = shadowOf(home).nextStartedActivity
        assertEquals(CartWebViewActivity::class.java.name, cart.component?.className)
        val url = cart.getStringExtra("URL")!!
        assertTrue(url, url.contains("/cart/"))

        // the badge counts the lines of the guest's cart on the backend
        idleUntil { CartBadge.countLiveData.value == "1" }
        compose.onNodeWithText("1").assertExists()

        val page = Robolectric.buildActivity(CartWebViewActivity::class.java, cart).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = page.supportFragmentManager.findFragmentByTag(CartWebViewActivity.fragmentTag) as CartWebFragment
        assertEquals(url, shadowOf(fragment.webView).lastLoadedUrl)
    }

    @Test
    fun signedInMembersCartPageLoadsFromTheCartTab() {
        MemoryKeyStore.install()
        idService.start()
        idService.signInFromMemberMenu()
        System.setProperty("mall.server", backend.server.baseUrl.trimEnd('/'))
        val intent = Intent(App.get(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        compose.onNodeWithText("Cart").assertIsDisplayed().performClick()
        val cart = shadowOf(home).nextStartedActivity
        assertEquals(CartWebViewActivity::class.java.name, cart.component?.className)
        val page = Robolectric.buildActivity(CartWebViewActivity::class.java, cart).setup().get()
        val webView = (page.supportFragmentManager.findFragmentByTag(CartWebViewActivity.fragmentTag) as CartWebFragment).webView
        // the cart asks the mall web whether the member's web session needs a login, then loads the page
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(cart.getStringExtra("URL"), shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.isShown)
    }
}
