package app.categorylist

import com.valvilio.shopping.category.CategoryListActivity

/**
 * Closes the category tree from its title bar the way the back key does (BackPressCallback).
 */
class BackPressAction(private val activity: CategoryListActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}
