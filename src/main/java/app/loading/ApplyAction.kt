package app.loading

import androidx.compose.runtime.MutableState
import category.tree.CategoryUiNode

/**
 * The clear button of [CategoryListScreen]: puts the selection back to the root when the screen
 * opened with one (to nothing otherwise), then runs [onApply].
 */
class ApplyAction(
    private val initialNode: CategoryUiNode?,
    private val root: CategoryUiNode?,
    private val onApply: () -> Unit,
    private val selectedCategory: MutableState<CategoryUiNode?>
) : () -> Unit {
    override fun invoke() {
        selectedCategory.value = if (initialNode != null) root else null
        onApply()
    }
}
