package app.campaign.ui

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.cart.GuestCartRepository
import app.deeplink.ActivityLauncher
import backend.BackendRule
import backend.idleUntil
import com.google.gson.JsonParser
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.model.CampaignType
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.common.UrlConfig
import io.flutter.plugin.common.MethodChannel
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import product.info.VariantSheetFragment
import telredex.TelreDexState

/**
 * A bundle campaign's link (job 6.2) opens the campaign screen with the bundle page, whose bundle bar is
 * a Flutter page on the bundle engine: its calls on the bundle channel open and close the selection sheet
 * and check out the selection, which with nothing picked is refused. A guest picks two of the items with
 * the cards' add-to-selection control (each through the variant picker), and checking out puts them in
 * the guest's cart.
 */
@RunWith(RobolectricTestRunner::class)
class BundleCampaignTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun bundleBarCallsReachTheBundlePage() {
        MemoryKeyStore.install() // no session is stored, so the shopper is a guest
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/shop/mountain-outdoor/campaign/c-hiking-bundle/")
        val activity = Robolectric.buildActivity(ShopCampaignActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        var fragment: BundleCampaignFragment? = null
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("BundleCampaignFragment") as? BundleCampaignFragment)
            ?.also { fragment = it }?.methodChannelBridge != null }
        assertEquals(CampaignType.BUNDLE, activity.viewModel.campaign.value?.type)
        val bundle = fragment!!
        assertEquals("Hiking set: any 2 for 15% off", bundle.campaign?.name?.value)
        // the campaign's items, from the item search the bundle page runs
        idleUntil { compose.onAllNodesWithText("Hiking Socks 3 pairs").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Peakline Waterproof Hiking Jacket").assertExists()

        // the Flutter page's side of the channel, on the engine the bundle page set up
        val flutterPage = MethodChannel(bundle.flutterEngine!!.dartExecutor.binaryMessenger, "bundleCampaignChannel")
        fun call(method: String): Any? {
            var answer: Any? = null
            flutterPage.invokeMethod(method, null, object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "not implemented" }
            })
            return answer
        }
        assertEquals(true, call("hideSelectedItemSheetMethod"))
        assertEquals(false, bundle.telreDexVisible.value)
        assertEquals(true, call("showSelectedItemSheetMethod"))
        assertEquals(true, bundle.telreDexVisible.value)

        // checking out with no item picked: the bundle page reports that nothing is selected
        assertEquals(true, call("goToCheckoutMethod"))
        idleUntil { bundle.campaignViewModel.cartErrorLiveData.value != null }
        assertEquals("No items selected", bundle.campaignViewModel.cartErrorLiveData.value?.exception?.message)
        assertEquals("not implemented", call("unknownMethod"))

        // the add-to-selection control on a card opens the variant picker, whose button selects the item
        fun select(name: String, variant: String?, selected: Int) {
            val control = compose.onNode(hasClickAction() and hasAnyAncestor(hasClickAction() and hasText(name)))
            control.assertIsDisplayed()
            assertTrue(control.fetchSemanticsNode().size.width > 0 && control.fetchSemanticsNode().size.height > 0)
            control.performClick()
            idleUntil { activity.supportFragmentManager.fragments.any { it is VariantSheetFragment } }
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<VariantSheetFragment>().single()
            variant?.let { compose.onNodeWithText(it).assertIsDisplayed().performClick() }
            fun tap(button: View) {
                assertTrue(button.isShown && button.width > 0 && button.height > 0)
                ShadowView.clickOn(button)
            }
            tap(sheet.binding.quantityView.findViewById(R.id.secondButton)) // "+"
            assertEquals("Select", sheet.binding.price.text.toString())
            tap(sheet.binding.price)
            idleUntil { runBlocking { TelreDexState.getSelectedItems("c-hiking-bundle") }.size == selected }
        }
        select("Hiking Socks 3 pairs", "L", 1)
        idleUntil { activity.supportFragmentManager.fragments.none { it is VariantSheetFragment } }
        select("Trekking Poles Pair", null, 2)

        // checking out the selection: both items go to the guest's cart
        assertEquals(true, call("goToCheckoutMethod"))
        fun cart() = JsonParser.parseString(
            URL("${backend.server.baseUrl}twichibaapp/v1/guest-cart/get?shopperId=${GuestCartRepository().guestId}").readText()
        ).asJsonObject.getAsJsonArray("shopCarts")
        idleUntil { cart().size() > 0 }
        val lines = cart().single().asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
        assertEquals(setOf("30019-v2", "30020-v1"), lines.map { it.get("itemVariantId").asString }.toSet())
    }
}
