/*
 * Shows the category list screen with only a title bar and header test tags, takes the title from
 * the current strategy, and closes the list on back press.
 */
package app.categorylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.loading.CategoryListScreen
import categorylist.CloseCategoryListAction
import com.valvilio.shopping.category.CategoryListActivity

/**
 * Shows the category list screen with only the header, no node selected.
 */
@Composable
fun CategoryListToolbar(activity: CategoryListActivity) {
    // Falls back to an empty title when there is no strategy.
    val title = activity.viewModel.categoryStrategy?.getHeaderTitle(activity) ?: ""

    CategoryListScreen(
        titleBarText   = title,
        testTags       = activity.headerInfo.value,
        onBackPressed  = remember(activity) { CloseCategoryListAction(activity) }
    )
}
