package categorylist

import app.categorylist.IsFromSearchFilter
import app.loading.CategoryListTestTags
import com.valvilio.shopping.category.CategoryListActivity

/**
 * Test tags of the category list; only the search filter's category picker carries them, like the
 * other search filter screens ("search_filter_..." tags).
 */
class CategoryListHeaderInfo(private val activity: CategoryListActivity) : () -> CategoryListTestTags? {
    override fun invoke() = if (IsFromSearchFilter(activity).invoke()) CategoryListTestTags(
        screen = "search_filter_category_list_screen",
        list = "search_filter_category_list",
        listItem = "search_filter_category_list_item",
        clearButton = "search_filter_category_clear_button",
        applyButton = "search_filter_category_apply_button"
    ) else null
}
