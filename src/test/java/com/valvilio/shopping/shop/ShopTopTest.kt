package com.valvilio.shopping.shop

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.top.ShopTopViewModel

/**
 * The shop top screen, opened with the intent ShopTopIntentFactory builds for a shop code (as the
 * browsing history and search results open it), loads the shop the backend finds for that code.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTopTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun shopTopLoadsTheShopOfItsCode() {
        MemoryKeyStore.install() // the sign-in SDK's key store, which the shop's follow state reads
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val activity = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[ShopTopViewModel::class.java]

        val deadline = System.currentTimeMillis() + 15_000
        while (viewModel.shopFindResult.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("1001", viewModel.shopId)
        assertEquals("2001", viewModel.merchantId)
        assertEquals("Formosa Tea House", viewModel.shopName)

        // the shop name tile fills from the shop info load that the find result starts
        while (compose.onAllNodesWithText("Formosa Tea House").fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        compose.onNodeWithText("Formosa Tea House").assertExists()
    }
}
