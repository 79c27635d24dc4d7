package com.valvilio.shopping.campaigns.shop

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.cart.GuestCartRepository
import app.deeplink.ActivityLauncher
import backend.BackendRule
import backend.idleUntil
import com.google.gson.JsonParser
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.R
import com.valvilio.shopping.common.UrlConfig
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import product.info.VariantSheetFragment

/**
 * A guest adds a shop campaign's item to the cart from its card (job 8.4): the card's cart action opens the variant
 * picker, and the chosen variant goes to the guest's cart the backend keeps.
 */
@RunWith(RobolectricTestRunner::class)
class ShopCampaignAddToCartTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun cardCartActionPutsTheChosenVariantInTheGuestsCart() {
        MemoryKeyStore.install() // no session is stored, so the shopper is a guest
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/shop/tea-house/campaign/c-tea-2026/")
        val activity = Robolectric.buildActivity(ShopCampaignActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { activity.viewModel.campaign.value != null }
        idleUntil { compose.onAllNodesWithText("High Mountain Oolong Tea 150g").fetchSemanticsNodes().isNotEmpty() }

        // the cart action on the oolong's card opens the variant picker
        compose.onNode(hasClickAction() and hasAnyAncestor(hasClickAction() and hasText("High Mountain Oolong Tea 150g"))).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is VariantSheetFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<VariantSheetFragment>().single()
        // the sheet's variant chip and quantity, then its add-to-cart button
        compose.onNodeWithText("300g").performSemanticsAction(SemanticsActions.OnClick)
        ShadowView.clickOn(sheet.binding.quantityView.findViewById(R.id.secondButton)) // "+": the chosen variant starts it at 1
        sheet.binding.price.performClick()

        fun cart() = JsonParser.parseString(
            URL("${backend.server.baseUrl}twichibaapp/v1/guest-cart/get?shopperId=${GuestCartRepository().guestId}").readText()
        ).asJsonObject.getAsJsonArray("shopCarts")
        idleUntil { cart().size() > 0 }
        val line = cart().single().asJsonObject.getAsJsonArray("items").single().asJsonObject
        assertEquals("30001-v2", line.get("itemVariantId").asString)
        assertEquals(2, line.get("quantities").asInt)
    }
}
