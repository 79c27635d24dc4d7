/*
 * Rebuilds a category with an empty label from the repository path lookup, and writes it to the
 * selected item state only when it changed.
 */
package app.ranking

import androidx.compose.runtime.MutableState
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.MallCategoryRepository

internal class CategoryTitleUpdater(
    private val fragment: RankingFragment,
    private val categoryFlow: MutableState<Category?>
) {
    suspend fun run() {
        val category = categoryFlow.value?.let { category ->
            // A category with an empty name takes its title from the last entry of the lookup
            if (category.label?.isEmpty() == true) {
                // A null parent id is looked up as "0"; an empty path keeps the category
                // unchanged.
                val cats = MallCategoryRepository.findPath(category.parentId ?: "0")
                if (cats.isNotEmpty()) {
                    cats.last().name?.translatedValue?.let {
                        Category(cats.last().rakutenCategoryId.toString(), it, category.path)
                    }
                } else category
            } else category
        }
        // A missing translated name yields null, which also counts as a change here.
        if (category != categoryFlow.value) {
            fragment.viewModel.selectedItemState.value = category
        }
    }
}
