package com.valvilio.shopping.search.result

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import app.deeplink.ActivityLauncher
import app.search.filter.SearchSettings
import backend.BackendRule
import backend.idleUntil
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.productdetail.BasicProductInfo
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * A keyword search opened the way a search link opens it shows the stand-in's matching items as result cards, and a
 * search that finds nothing, or has no keyword, says so.
 */
@RunWith(RobolectricTestRunner::class)
class KeywordSearchTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val opened = mutableListOf<ActivityController<SearchResultActivity>>()

    // A search still running when the test ends fails once the stand-in stops; a screen left open would show that
    // failure's dialog during the next test.
    @After
    fun closeResults() = opened.forEach { it.pause().stop().destroy() }

    private fun openResults(keyword: String = "oolong"): SearchResultActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openSearchResult(host, ActivityLauncher.SearchParams(null, keyword, SearchSettings()))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().also { opened += it }.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.viewModel.searchProductList.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        compose.waitForIdle()
        return activity
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // "a" is in all 21 catalog names; the stand-in's Remote Config pages 20 a time (ads come on top).
        val viewModel = openResults("a").viewModel
        fun found() = viewModel.searchProductList.value.orEmpty().filterNot { it.productInfo.isSearchAd }.size
        assertEquals(20, found())
        // the first page's search job winds down after posting; a load-more before that is ignored
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

        compose.onNode(hasScrollToNodeAction()).performScrollToIndex((viewModel.searchProductList.value!!.size + 1) / 2 - 1)
        val deadline = System.currentTimeMillis() + 10_000
        while (found() == 20 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(21, found())
    }

    @Test
    fun keywordSearchShowsTheMatchingItems() {
        val viewModel = openResults().viewModel
        val itemIds = viewModel.searchProductList.value?.map { it.productInfo.itemId }
        assertEquals(setOf("30001", "30002", "30007"), itemIds?.toSet())

        for (name in listOf("High Mountain Oolong Tea 150g", "Dong Ding Oolong Tea 150g", "Oolong and Black Tea Sampler")) {
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(name))
            compose.onAllNodesWithText(name).onFirst().assertExists()
        }
    }

    @Test
    fun searchLinksWithNoMatchOrNoKeywordSayWhy() {
        for ((link, message) in listOf("/search/zzqx/" to "No products found", "/search/" to "Keyword cannot be empty")) {
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()
            ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + link)
            val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(page).nextStartedActivity).setup()
            idleUntil { results.get().viewModel.searchProductList.value != null }
            compose.waitForIdle()
            compose.onNodeWithText(message).assertIsDisplayed()
            results.pause().stop().destroy()
        }
    }

    @Test
    fun aSearchLinkWithTwoCampaignsListsTheItemsOfEither() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/search/a/?rpc=c-tea-2026,c-hiking-bundle")
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        idleUntil { results.get().viewModel.searchProductList.value != null }
        // the tea season campaign covers 30001-30003, the hiking bundle 30018-30020; no item is in both
        val itemIds = results.get().viewModel.searchProductList.value?.map { it.productInfo.itemId }
        assertEquals(setOf("30001", "30002", "30003", "30018", "30019", "30020"), itemIds?.toSet())
        results.pause().stop().destroy()
    }

    @Test
    fun tappingAResultCardOpensItsProductDetail() {
        val activity = openResults()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Dong Ding Oolong Tea 150g"))
        compose.onAllNodesWithText("Dong Ding Oolong Tea 150g").onFirst().performClick()

        val detail = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == ProductDetailsActivity::class.java.name }
        val product = detail.getParcelableExtra<BasicProductInfo>("product_basic_info")
        assertEquals("30002", product?.itemId)
    }
}
