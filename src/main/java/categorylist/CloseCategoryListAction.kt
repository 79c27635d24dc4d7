package categorylist

import com.valvilio.shopping.category.CategoryListActivity

/**
 * Closes the category list from its title bar the way the back key does (BackPressCallback).
 */
class CloseCategoryListAction(private val activity: CategoryListActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}
