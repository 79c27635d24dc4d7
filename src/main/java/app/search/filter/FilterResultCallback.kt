/*
 * Receives the result of a category or brand picker launched from the search filter sheet and
 * writes the choice into the filter options. A non-empty shop_id extra is stored as the genre name
 * whatever the result code. The category or brand is read only on RESULT_OK, and a category wins
 * when both extras exist. Each accepted choice ends with an apply-button refresh.
 */
package app.search.filter

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category

class FilterResultCallback(private val fragment: SearchFilterFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        result.data?.let { intent ->
            intent.getStringExtra("shop_id")?.takeIf { it.isNotEmpty() }?.let { shopId ->
                fragment.filterOptionsViewModel.filterOptions?.genreName = shopId
            }
        }

        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.run {
                when {
                    hasExtra("selected_category") -> {
                        val categoryType =
                            getSerializableExtra("category_type") as Category.Type
                        val category =
                            getParcelableExtra<Category>("selected_category")

                        // Only SEARCH categories go to the rakuten category; every other type is
                        // stored as a shop category.
                        if (categoryType === Category.Type.SEARCH) {
                            fragment.filterOptionsViewModel.filterOptions?.filter?.rakutenCategory = category
                        } else {
                            fragment.filterOptionsViewModel.filterOptions?.filter?.shopCategory = category
                        }

                        // Example: a category with id "0" shows the no-categories string instead
                        // of its own label, and a null category leaves the label null.
                        val categoryLabel = category?.let {
                            (if (it.id == "0") fragment.getString(R.string.no_categories) else it.label)
                        } ?: category?.label
                        fragment.binding.filterSelectedCategory.text = categoryLabel

                        // The logged value is the comparison label, not the category just picked,
                        // and an empty string when there is none.
                        val comparisonLabel =
                            fragment.filterOptionsViewModel.filterOptions?.productComparison?.label
                                ?: ""

                        AnalyticsTracker.logEventWithParams("search_categories", mapOf("category" to comparisonLabel))
                        fragment.updateApplyButton()
                    }
                    hasExtra("selected_brand") -> {
                        // A missing brand list is ignored and leaves options and labels unchanged.
                        getIntegerArrayListExtra("selected_brand")?.run {
                            val filterOptions = fragment.filterOptionsViewModel.filterOptions
                            filterOptions?.setBrandIds(this)
                            fragment.filterOptionsViewModel.updateSelectedBrandLabel()
                            fragment.updateApplyButton()
                        }
                    }
                }
            }
        }
    }
}
