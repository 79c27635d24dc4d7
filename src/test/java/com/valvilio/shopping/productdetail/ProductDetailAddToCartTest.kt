package com.valvilio.shopping.productdetail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import backend.BackendRule
import backend.idleUntil
import com.google.gson.JsonParser
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.R
import com.valvilio.shopping.cart.GuestCartService
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowView
import product.info.VariantSheetFragment
import java.net.URL

/**
 * A guest adds the product to the cart from its detail screen: the cart button opens the variant
 * sheet, the chosen variant goes to the guest's cart the backend keeps.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailAddToCartTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun chosenVariantGoesToTheGuestsCart() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored, so the shopper is a guest
        val screen = openOolongDetail(compose)
        val activity = screen.get()

        compose.onNodeWithTag("product_detail_add_to_cart_button").performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(VariantSheetFragment::class.java.simpleName) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(VariantSheetFragment::class.java.simpleName) as VariantSheetFragment
        // the sheet's variant chip and quantity, then its add-to-cart button
        compose.onNodeWithText("300g").performSemanticsAction(SemanticsActions.OnClick)
        ShadowView.clickOn(sheet.binding.quantityView.findViewById(R.id.secondButton)) // "+": the chosen variant starts it at 1
        sheet.binding.price.performClick()
        idleUntil { activity.viewModel.addToCartSuccess.value != null }

        val cart = JsonParser.parseString(
            URL("${backend.server.baseUrl}twichibaapp/v1/guest-cart/get?shopperId=${GuestCartService().shopperId}").readText()
        ).asJsonObject
        val line = cart.getAsJsonArray("shopCarts").single().asJsonObject.getAsJsonArray("items").single().asJsonObject
        assertEquals("30001-v2", line.get("itemVariantId").asString)
        assertEquals(2, line.get("quantities").asInt)
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }
}
