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

/** A keyword search opened the way a search link opens it shows the stand-in's matching items. */
@RunWith(RobolectricTestRunner::class)
class KeywordSearchTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun keywordSearchHoldsTheMatchingItems() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openSearchResult(host, ActivityLauncher.SearchParams(null, "oolong", SearchSettings()))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.searchProductList.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val itemIds = viewModel.searchProductList.value?.map { it.productInfo.itemId }
        assertEquals(setOf("30001", "30002", "30007"), itemIds?.toSet())
    }
}
