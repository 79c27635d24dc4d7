package com.valvilio.shopping.ranking

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import app.deeplink.ActivityLauncher
import app.ranking.RankingFragment
import backend.BackendRule
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A daily ranking link, opened through the app's URL router, starts the ranking screen, which
 * lists the stand-in's best sellers in rank order, ten more at the end of the list.
 */
@RunWith(RobolectricTestRunner::class)
class RankingTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun rankingLinkListsTheBestSellersInOrder() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/ranking/daily/")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(RankingActivity::class.java.name, intent.component?.className)
        assertEquals("daily", intent.getStringExtra("ranking_period"))
        val controller = Robolectric.buildActivity(RankingActivity::class.java, intent).setup()

        val fragment = controller.get().supportFragmentManager.findFragmentByTag("B") as RankingFragment
        val deadline = System.currentTimeMillis() + 15_000
        fun waitFor(done: () -> Boolean) {
            while (!done() && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
            compose.waitForIdle()
        }
        fun ranked() = fragment.viewModel.products.value.map { it.productInfo.itemId }
        waitFor { !fragment.viewModel.isLoading.value && ranked().isNotEmpty() }

        // the first page: the stand-in's ten best sellers, the best on top
        assertEquals(listOf("30011", "30005", "30008", "30012", "30003", "30014", "30019", "30001", "30017", "30009"), ranked())
        compose.onNodeWithText("ChargeOn 65W USB-C Charger").assertExists()

        // scrolling to the end of the list loads the next ten
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(10)
        waitFor { !fragment.viewModel.isLoading.value && ranked().size > 10 }
        assertEquals(listOf("30002", "30018", "30015", "30016", "30004", "30010", "30006", "30007", "30013", "30020"), ranked().drop(10))
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(20)
        compose.onNodeWithText("Trekking Poles Pair").assertExists()

        // the closed screen's composition winds down before the next test
        controller.pause().stop().destroy()
        compose.waitForIdle()
    }

    @Test
    fun recreatedScreenKeepsItsRestoredRanking() {
        val controller = Robolectric.buildActivity(RankingActivity::class.java).setup()
        // a rotation restores the tagged fragment before onCreate shows it again
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is RankingFragment })

        controller.pause().stop().destroy()
        compose.waitForIdle()
    }
}
