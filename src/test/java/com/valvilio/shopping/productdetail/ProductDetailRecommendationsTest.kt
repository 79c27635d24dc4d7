package com.valvilio.shopping.productdetail

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Under the product, the detail page lists the items the recommendation server suggests for it (the
 * stand-in: the other items of its shop or category); tapping one opens that item's detail page.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailRecommendationsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun recommendedItemsShowAndOpenTheirDetail() {
        MemoryKeyStore.install()
        val screen = openOolongDetail(compose)
        val activity = screen.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().first()
        idleUntil { fragment.recommendViewModel.recommendResultsView.isNotEmpty() }
        compose.waitForIdle()

        // item 30001's shop, best sellers first
        assertEquals(
            listOf("30005", "30003", "30002", "30004", "30006", "30007"),
            fragment.recommendViewModel.recommendResultsView.map { it.searchDocs.itemId }
        )
        val list = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        list.performScrollToNode(hasTestTag("product_detail_recommendation_section"))
        compose.onNodeWithTag("product_detail_recommendation_title_label", useUnmergedTree = true).assertIsDisplayed().assertTextEquals("Recommended for you")
        list.performScrollToNode(hasText("Pineapple Cake Gift Box", substring = true))
        list.performScrollToNode(hasText("Dong Ding Oolong Tea", substring = true))
        compose.onNode(hasText("Dong Ding Oolong Tea", substring = true)).performClick()

        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, detail.component?.className)
        assertEquals("30002", detail.getParcelableExtra<BasicProductInfo>("product_basic_info")!!.itemId)
        assertNotNull(detail.extras!!.get("click_event"))
        screen.pause().stop().destroy()
    }
}
