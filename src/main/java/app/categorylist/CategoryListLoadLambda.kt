/*
 * Loads the category data for a list screen: search settings from the intent are applied first,
 * then one of two view model load calls runs.
 */
package app.categorylist

import android.content.Intent

import com.valvilio.shopping.category.CategoryListActivity
import com.valvilio.shopping.category.CategoryTreeStrategy
import com.valvilio.shopping.category.CategoryViewModel
import com.valvilio.shopping.category.ShopTabStrategy

class CategoryListLoadLambda(
    private val repository: CategoryViewModel,
    private val intent: Intent,
    private val category: CategoryTreeStrategy,
    private val activity: CategoryListActivity,
) {
    suspend operator fun invoke() {
        repository.applySearchSettings(intent, category)
        val target = category
        // Only a ShopTabStrategy takes the intent-based load; every other strategy loads the tree
        // against the activity.
        if (target is ShopTabStrategy) {
            repository.loadCategoryForIntent(intent, target)
        } else {
            repository.loadCategoryTree(activity, category)
        }
    }
}
