package app.campaign.ui

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.deeplink.ActivityLauncher
import backend.BackendRule
import backend.idleUntil
import com.valvilio.shopping.campaigns.model.CampaignType
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.common.UrlConfig
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A bundle campaign's link (job 6.2) opens the campaign screen with the bundle page, whose bundle bar is
 * a Flutter page on the bundle engine: its calls on the bundle channel open and close the selection sheet
 * and check out the selection, which with nothing picked is refused.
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
    }
}
