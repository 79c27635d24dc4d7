package com.valvilio.shopping.campaigns.shop

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import app.campaign.ui.CampaignPagingSource
import app.campaign.ui.ShopCampaignFragment
import app.deeplink.ActivityLauncher
import backend.BackendRule
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A shop campaign link, opened through the app's URL router, starts the campaign screen, which
 * finds the shop of the link, loads the campaign and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the one that stops the backend runs last
class ShopCampaignTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun campaignLinkShowsTheShopCampaign() {
        // a link tapped in a web page of the app (WebViewFragment hands it to the router)
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/shop/tea-house/campaign/c-tea-2026/")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(ShopCampaignActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ShopCampaignActivity::class.java, intent).setup().get()

        val deadline = System.currentTimeMillis() + 15_000
        while (activity.viewModel.campaign.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("1001", activity.shopId)
        val campaign = activity.viewModel.campaign.value!!.campaign
        assertEquals("c-tea-2026", campaign.campaignId)

        // the campaign's items come from the item search the campaign page runs
        while (compose.onAllNodesWithText("Sun Moon Lake Black Tea 75g").fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        compose.onNodeWithText("Tea season 10% off").assertExists()
        compose.onNodeWithText("High Mountain Oolong Tea 150g").assertExists()
        compose.onNodeWithText("Sun Moon Lake Black Tea 75g").assertExists()
    }

    @Test
    fun aCampaignOfOnePageAsksForNoPageAfterIt() {
        val campaignList = openCampaignList("/shop/gadget-lab/campaign/c-gadget-ship/")
        assertEquals(false, campaignList.uiStateFlow.value.hasNextPage)

        // the list scrolled to its end asks for the next page
        campaignList.loadNextPage()
        repeat(10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(0, campaignList.currentPage)
    }

    @Test
    fun anItemListCampaignStopsRefreshingOnceLoaded() {
        val campaignList = openCampaignList("/shop/tea-house/campaign/c-tea-2026/")
        compose.onNodeWithText("Sun Moon Lake Black Tea 75g").assertIsDisplayed()
        assertEquals(false, campaignList.uiStateFlow.value.isRefreshing)
    }

    @Test
    fun pullToRefreshWithTheServerDownStopsTheSpinner() {
        val campaignList = openCampaignList("/shop/gadget-lab/campaign/c-gadget-ship/")

        // the network goes away, and the user pulls the list down to reload it
        backend.server.stop()
        compose.onNodeWithText("Free shipping on gadgets").assertIsDisplayed().performTouchInput { swipeDown(endY = bottom + 600f) }
        val deadline = System.currentTimeMillis() + 15_000
        while (campaignList.campaignError.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(campaignList.campaignError.value)
        assertEquals(false, campaignList.uiStateFlow.value.isRefreshing)
    }

    /** Opens a shop campaign from its link and waits for its list's first page. */
    private fun openCampaignList(path: String): CampaignPagingSource {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + path)
        val activity = Robolectric.buildActivity(ShopCampaignActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        fun list() = (activity.supportFragmentManager.findFragmentByTag("NormalCampaignFragment") as ShopCampaignFragment?)?.campaignViewModel
        val deadline = System.currentTimeMillis() + 15_000
        while (list()?.uiStateFlow?.value?.hasLoadedFirstPage != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return list()!!
    }
}
