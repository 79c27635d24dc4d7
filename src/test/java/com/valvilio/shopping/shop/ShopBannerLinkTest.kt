package com.valvilio.shopping.shop

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A frame of the shop top's slideshow banner opens its link (job 5.9) through the app's URL router:
 * tea-house's banner links to its campaign, which opens on the shop campaign screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShopBannerLinkTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun bannerFrameOpensItsLink() {
        MemoryKeyStore.install()
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val shopTop = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        idleUntil { compose.onAllNodesWithTag("shop_top_promotional_banner_item").fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodesWithTag("shop_top_promotional_banner_item").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val campaign = shadowOf(shopTop).nextStartedActivity
        assertEquals(ShopCampaignActivity::class.java.name, campaign.component?.className)
        assertEquals("c-tea-2026", campaign.getStringExtra(ShopCampaignActivity.CAMPAIGN_ID))
        assertEquals("tea-house", campaign.getStringExtra(ShopCampaignActivity.SHOP_URL))
    }
}
