package com.valvilio.shopping.shop

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.deeplink.ActivityLauncher
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shop info screen (job 5.2), opened by a SHOP_INFO link or the shop top's info button, shows
 * the details the backend finds for the shop; its phone number opens the dialer (job 5.9).
 */
@RunWith(RobolectricTestRunner::class)
class ShopInfoTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun shopInfoLinkShowsTheShopsDetailsAndDialsItsPhone() {
        MemoryKeyStore.install()
        // a link tapped in a web page of the app (WebViewFragment hands it to the router)
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/shop/tea-house/info/")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(ShopInfoActivity::class.java.name, intent.component?.className)
        val info = Robolectric.buildActivity(ShopInfoActivity::class.java, intent).setup().get()

        idleUntil { compose.onAllNodesWithText("02-2345-6789").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("Formosa Tea House").fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText("02-2345-6789").performClick()
        val dial = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:02-2345-6789", dial.dataString)
    }

    @Test
    fun shopTopInfoButtonOpensTheShopInfo() {
        MemoryKeyStore.install()
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val shopTop = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        idleUntil { compose.onAllNodesWithTag("shop_top_shop_info_button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("shop_top_shop_info_button").performClick()
        val info = shadowOf(shopTop).nextStartedActivity
        assertEquals(ShopInfoActivity::class.java.name, info.component?.className)
        assertEquals("tea-house", info.getStringExtra("shop_url"))
    }
}
