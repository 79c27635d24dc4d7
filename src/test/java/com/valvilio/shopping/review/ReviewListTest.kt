package com.valvilio.shopping.review

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.deeplink.ActivityLauncher
import app.review.ReviewListFragment
import backend.BackendRule
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.R
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A product review link, opened through the app's URL router, starts the review list, which looks
 * up the product of the link and lists the reviews the backend holds for it, a page at a time.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewListTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun productReviewLinkListsTheProductsReviewsPageByPage() {
        // a link tapped in a web page of the app (WebViewFragment hands it to the router)
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/shop/gadget-lab/review/wireless-earbuds/")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(ReviewListActivity::class.java.name, intent.component?.className)
        assertEquals(ReviewListRequest.ReviewType.ITEM, intent.getSerializableExtra("review_type"))
        val controller = Robolectric.buildActivity(ReviewListActivity::class.java, intent).setup()

        val deadline = System.currentTimeMillis() + 15_000
        fun fragment() = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as ReviewListFragment?
        fun waitFor(done: () -> Boolean) {
            while (!done() && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        waitFor { fragment()?.viewModel?.reviews?.value != null }
        val fragment = fragment()!!
        // the link names the shop and SKU; the product lookup gave the ids the reviews are asked by
        assertEquals("1002", fragment.viewModel.reviewListParams.shopId)
        assertEquals("30008", fragment.viewModel.reviewListParams.itemId)

        // the stand-in's 22 reviews of the earbuds, newest first, 20 a page
        val rows = fragment.pagingConcatAdapterHelper.dataAdapter!!.dataList
        assertEquals("22", fragment.viewModel.reviews.value!!.reviewCount)
        assertEquals(20, rows.size)
        assertEquals("Works with laptop", rows.first().title)
        assertFalse(fragment.viewModel.reachLastPage)
        // the list shows the review count above the rows, and each row its review's title
        val list = fragment.binding.listView
        assertEquals("22 reviews", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        assertTrue((0 until row.childCount).map { row.getChildAt(it) }
            .any { it is TextView && it.isShown && it.text.toString() == "Works with laptop" })

        // scrolling down the list loads the next page, the last one
        waitFor {
            fragment.binding.listView.scrollBy(0, 400)
            rows.size > 20
        }
        assertEquals(listOf("Loose fit", "Nice sound"), rows.drop(20).map { it.title })
        assertTrue(fragment.viewModel.reachLastPage)
        assertFalse(fragment.binding.swipeLayout.isRefreshing)

        // the closed screen's composition (its tab bar) winds down before the next test
        controller.pause().stop().destroy()
        compose.waitForIdle()
    }
}
