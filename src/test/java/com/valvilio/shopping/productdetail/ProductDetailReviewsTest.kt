package com.valvilio.shopping.productdetail

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.review.ReviewListActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reviews of the product from its detail screen (job 4.12): the rating row shows the product's average score and
 * review count the backend holds, and a tap opens the review list for the product.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailReviewsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun ratingRowOpensTheProductsReviews() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored, so the shopper is a guest
        val screen = openOolongDetail(compose)
        val activity = screen.get()
        idleUntil { activity.viewModel.reviewList.value != null }
        compose.waitForIdle()

        // the oolong's two reviews (5 and 4 stars), under its images
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("(2)"))
        compose.onNodeWithText("4.5").assertExists()
        compose.onNodeWithText("(2)").performClick()
        val reviews = shadowOf(activity).nextStartedActivity
        assertEquals(ReviewListActivity::class.java.name, reviews.component?.className)
        assertEquals("30001", reviews.getStringExtra("item_id"))
        assertEquals("1001", reviews.getStringExtra("shop_id"))
        assertEquals("oolong-high-mountain", reviews.getStringExtra("base_sku"))
        assertEquals("tea-house", reviews.getStringExtra("shop_url"))
        assertEquals(ReviewListRequest.ReviewType.ITEM, reviews.getSerializableExtra("review_type"))
        screen.pause().stop().destroy()
        compose.waitForIdle()
    }
}
