/*
 * Reports whether the intent's "from" extra equals "from_search_filter", and returns false when
 * the extra is absent.
 */
package app.categorylist

import com.valvilio.shopping.category.CategoryListActivity

class IsFromSearchFilter(private val activity: CategoryListActivity) : () -> Boolean { override fun invoke() = activity.intent?.getStringExtra("from") == "from_search_filter" }
