/*
 * Renders the category list screen for a chosen node, takes its header options from the view
 * model's current strategy, and wires the back, node-click and apply callbacks.
 */
package app.categorylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.loading.CategoryListScreen
import com.valvilio.shopping.category.CategoryListActivity
import category.tree.CategoryUiNode

@Suppress("KotlinConstantConditions")
@Composable
fun CategoryListContent(
    activity: CategoryListActivity,
    selectedNode: CategoryUiNode?,
    parentNode: CategoryUiNode?
) {
    // With no strategy, counts are not hidden, the title is empty and the header bar is shown,
    // because null is not a SelectedCategoryProvider.
    val facetOptionsExpanded = activity.viewModel.categoryStrategy?.isExpandable() ?: false
    val title = activity.viewModel.categoryStrategy?.getHeaderTitle(activity) ?: ""
    val shouldShowHeaderBar = activity.viewModel.categoryStrategy !is SelectedCategoryProvider

    // Back and node-click callbacks are remembered per activity, so recomposition reuses them; the
    // apply action has no key and is created once.
    CategoryListScreen(
        hideCount = facetOptionsExpanded,
        titleBarText = title,
        root = selectedNode,
        selectedNode = parentNode,
        onBackPressed = remember(activity) { BackPressAction(activity) },
        expanded = shouldShowHeaderBar,
        testTags = activity.headerInfo.value,
        onNodeClick = remember(activity) { ApplyButtonListener(activity) },
        onApply = remember { ClearSearchAction() }
    )
}
