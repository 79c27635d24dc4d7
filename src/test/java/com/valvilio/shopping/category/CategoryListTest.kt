package com.valvilio.shopping.category

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import backend.BackendRule
import com.valvilio.shopping.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The category download the splash starts fills the mall tree, and the category picker, opened the
 * way the ranking screen opens it, shows the top categories the backend serves.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryListTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pickerShowsTheDownloadedCategoryTree() {
        val app = App.get()
        // the download as the splash starts it (RootDialogClickListener)
        CategoryJobService.JobEnqueuer.enqueueWork(app, Intent(app, CategoryJobService::class.java).putExtra("category_id", 0))
        val work = shadowOf(app).nextStartedService
        assertEquals(CategoryJobService::class.java.name, work.component?.className)
        Robolectric.buildService(CategoryJobService::class.java, work).create().startCommand(0, 1)

        // the picker as RankingFragment.openCategoryPicker opens it
        val intent = Intent(app, CategoryListActivity::class.java)
            .putExtra("category_type", Category.Type.RANKING)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val activity = Robolectric.buildActivity(CategoryListActivity::class.java, intent).setup().get()

        val deadline = System.currentTimeMillis() + 15_000
        while (activity.viewModel.categoryTree.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(activity.viewModel.categoryTree.value)
        compose.waitForIdle()

        compose.onNodeWithText("Food & Drink").assertExists()
        compose.onNodeWithText("Electronics").assertExists()
        compose.onNodeWithText("Sports & Outdoor").assertExists()
    }
}
