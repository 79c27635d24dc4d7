package app.categorylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import categorylistui.CategoryListScreen
import categorylist.CloseCategoryListAction
import com.valvilio.shopping.category.CategoryListActivity

/**
 * Shows the category list screen with only the header, no node selected.
 */
@Composable
fun CategoryListToolbar(activity: CategoryListActivity) {
    // With no strategy the header shows an empty title.
    val title = activity.viewModel.categoryStrategy?.getHeaderTitle(activity) ?: ""

    CategoryListScreen(
        title          = title,
        state          = activity.headerInfo.value,
        onDelete       = remember(activity) { CloseCategoryListAction(activity) }
    )
}
