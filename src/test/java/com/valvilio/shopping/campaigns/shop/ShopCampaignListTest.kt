package com.valvilio.shopping.campaigns.shop

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.shop.ShopTopActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shop top's campaign button (ShopTabCallback.openCampaignList) opens the shop's campaign list
 * (job 6.3), which lists the live campaigns the backend holds for the shop.
 */
@RunWith(RobolectricTestRunner::class)
class ShopCampaignListTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun campaignButtonListsTheShopsCampaigns() {
        MemoryKeyStore.install()
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val shopTop = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        idleUntil { compose.onAllNodesWithTag("shop_top_campaign_tab_button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("shop_top_campaign_tab_button").performClick()
        val list = shadowOf(shopTop).nextStartedActivity
        assertEquals(ShopCampaignListActivity::class.java.name, list.component?.className)

        val activity = Robolectric.buildActivity(ShopCampaignListActivity::class.java, list).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.campaignListFragment) as ShopCampaignListFragment
        idleUntil { fragment.adapter.count > 0 }
        assertEquals(listOf("Tea season 10% off"), fragment.adapter.items.map { it.name?.value })
    }
}
