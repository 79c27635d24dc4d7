package com.valvilio.shopping.productdetail

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.bookmark2.AppConfig
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.R
import com.valvilio.shopping.webview.CartWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.info.VariantSheetFragment

/**
 * Buy now on the detail screen: the variant sheet offers "buy", and once the chosen variant is in
 * the cart the cart page opens.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailBuyNowTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun buyNowPutsTheVariantInTheCartAndOpensTheCart() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored, so the shopper is a guest
        val screen = openOolongDetail(compose)
        val activity = screen.get()

        compose.onNodeWithTag("product_detail_buy_now_button").performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(VariantSheetFragment::class.java.simpleName) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(VariantSheetFragment::class.java.simpleName) as VariantSheetFragment
        assertEquals(activity.getString(R.string.cart_item_buy), sheet.binding.price.text.toString())
        compose.onNodeWithText("300g").performSemanticsAction(SemanticsActions.OnClick)
        sheet.binding.price.performClick()
        idleUntil { activity.viewModel.addToCartSuccess.value != null }

        // the cart page, in its web view, at the mall's cart
        val cart = shadowOf(activity).nextStartedActivity
        assertEquals(CartWebViewActivity::class.java.name, cart.component?.className)
        val url = Uri.parse(cart.getStringExtra("URL"))
        assertEquals(AppConfig.getBaseUrl() + "/cart/", url.buildUpon().clearQuery().build().toString())
        assertEquals("cart", cart.getStringExtra("TAB_TYPE"))
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }
}
