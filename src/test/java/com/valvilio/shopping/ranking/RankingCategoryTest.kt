package com.valvilio.shopping.ranking

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.deeplink.ActivityLauncher
import app.ranking.RankingFragment
import backend.BackendRule
import backend.idleUntil
import com.valvilio.shopping.App
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.CategoryJobService
import com.valvilio.shopping.category.CategoryListActivity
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
 * The ranking header opens the category picker; the category picked there comes back to the ranking
 * screen, which then ranks only that category's items.
 */
@RunWith(RobolectricTestRunner::class)
class RankingCategoryTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pickedCategoryRanksItsItems() {
        val app = App.get()
        // the category tree as the splash downloads it
        CategoryJobService.JobEnqueuer.enqueueWork(app, Intent(app, CategoryJobService::class.java).putExtra("category_id", 0))
        Robolectric.buildService(CategoryJobService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/ranking/daily/")
        val ranking = Robolectric.buildActivity(RankingActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val fragment = ranking.get().supportFragmentManager.findFragmentByTag("B") as RankingFragment
        fun ranked() = fragment.viewModel.products.value.map { it.productInfo.itemId }
        idleUntil { !fragment.viewModel.isLoading.value && ranked().isNotEmpty() }
        compose.waitForIdle()

        // the header's category bar opens the picker for a ranking category
        compose.onNodeWithText("Category").performClick()
        val pick = shadowOf(ranking.get()).nextStartedActivityForResult
        assertEquals(CategoryListActivity::class.java.name, pick.intent.component?.className)
        assertEquals(Category.Type.RANKING, pick.intent.getSerializableExtra("category_type"))

        val picker = Robolectric.buildActivity(CategoryListActivity::class.java, pick.intent).setup()
        idleUntil { picker.get().viewModel.categoryTree.value != null }
        compose.waitForIdle()
        compose.onNodeWithText("Electronics").performClick()
        compose.onNodeWithText("Choose this category").performClick()
        val result = shadowOf(picker.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        picker.pause().stop().destroy()

        // the picked category back on the ranking screen: its items in order of sales
        shadowOf(ranking.get()).receiveResult(pick.intent, result.resultCode, result.resultIntent)
        idleUntil { !fragment.viewModel.isLoading.value && ranked().size == 7 }
        assertEquals(listOf("30011", "30008", "30012", "30014", "30009", "30010", "30013"), ranked())
        compose.waitForIdle()
        compose.onNodeWithText("Electronics").assertExists()

        ranking.pause().stop().destroy()
        compose.waitForIdle()
    }
}
