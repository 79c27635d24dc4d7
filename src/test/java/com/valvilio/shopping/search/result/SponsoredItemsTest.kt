package com.valvilio.shopping.search.result

import android.app.Activity
import android.os.Looper
import app.deeplink.ActivityLauncher
import app.search.filter.SearchSettings
import backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A keyword search opened the way a search link opens it mixes in, marked as ads, the stand-in's
 * sponsored items that match the keyword (the ad search, source `gsp_ad`).
 */
@RunWith(RobolectricTestRunner::class)
class SponsoredItemsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun keywordSearchShowsTheMatchingSponsoredItems() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openSearchResult(host, ActivityLauncher.SearchParams(null, "oolong", SearchSettings()))
        val intent = shadowOf(host).nextStartedActivity

        val controller = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup()
        val viewModel = controller.get().viewModel

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.searchProductList.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val products = viewModel.searchProductList.value.orEmpty()
        // 30003 is sponsored too, but is no oolong
        assertEquals(
            listOf("30002", "30007"),
            products.filter { it.productInfo.isSearchAd }.map { it.productInfo.itemId }
        )
        assertEquals(
            setOf("30001", "30002", "30007"),
            products.filterNot { it.productInfo.isSearchAd }.map { it.productInfo.itemId }.toSet()
        )

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
