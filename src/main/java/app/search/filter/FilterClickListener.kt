/*
 * Handles a click by action id. With 0, it applies the search filter sheet's choices to the search
 * results. With any other id, it opens a point-usage info dialog from the product detail screen.
 * The apply path reads the views into the filter options and reconciles an app-wide flag with the
 * adult-products setting. It then hands the keywords and options to the search result view model,
 * notifies the listener and starts a new search before closing the sheet.
 */
package app.search.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.ContentDialogFragment
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.tracking.RatItemIdMapper
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.MallCategoryRepository
import util.FragmentShower

class FilterClickListener(private val actionId: Int, private val fragment: Fragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> fail(fragment)
            else -> {
                val productDetailFragment = fragment as ProductDetailFragment
                val contents = productDetailFragment.pointInfo?.contents
                val bundle = Bundle().apply {
                    putString("contents", contents)
                    putSerializable("key_content_type", ContentDialogFragment.ContentType.POINT_USAGE_INFO)
                    // The item id is null when no product detail has loaded yet.
                    putSerializable(
                        "rat_item_id",
                        productDetailFragment.viewModel.productDetail.value?.let { RatItemIdMapper.toRatItemId(it) }
                    )
                }
                val dialog = ContentDialogFragment()
                dialog.arguments = bundle
                // The dialog is shown through the product detail fragment's parent fragment
                // manager.
                FragmentShower.show(dialog, productDetailFragment.parentFragmentManager)
            }
        }
    }
}

/**
 * readFilterFromViews must run first, because every later step reads the options it fills in.
 * Dismissal and marking the filter as applied still happen when there are no filter options.
 */
private fun fail(fragment: Fragment) {
    val filterFragment = fragment as SearchFilterFragment
    AnalyticsTracker.logEventWithParams("search_filter", mapOf(AnalyticsTracker.groupPair("filter_use")))
    val filterOptions = filterFragment.filterOptionsViewModel.filterOptions
    if (filterOptions != null) {
        filterFragment.readFilterFromViews(filterOptions)
        val isFlagSet = App.isFlagSet
        val isShowingAdultProducts = filterOptions.filter.isShowingAdultProducts
        // Only a set flag combined with hidden adult products needs the category check; an adult
        // comparison category is then replaced by the id "0" no-adult-category placeholder.
        if (isFlagSet && !isShowingAdultProducts) {
            filterFragment.searchResultViewModel.adultFilterChanged = true
            val productComparison = filterOptions.productComparison
            // A null comparison id is checked as an empty string.
            if (productComparison != null && MallCategoryRepository.isAdultCategory(productComparison.id ?: "")) {
                val noAdultCategoryLabel =
                    App.instance.getString(R.string.category_filter_no_adult_category)
                filterOptions.filter.category =
                    Category(id = "0", label = noAdultCategoryLabel)
                filterFragment.updateCategoryLabel(
                    filterFragment.filterOptionsViewModel.productComparison,
                    filterOptions
                )
            }
        }
        // Stored after the check above, so the next apply compares against this choice.
        App.isFlagSet = isShowingAdultProducts
        filterFragment.searchResultViewModel.applySearchKeywords(filterFragment.filterOptionsViewModel.searchKeywords.value)
        filterFragment.searchResultViewModel.filterOptions = filterOptions
        val listener: SearchFilterFragment.OnFilterAppliedListener? = filterFragment.listener
        listener?.onOptionSelected(filterFragment.filterOptionsViewModel.productComparison, filterOptions.productComparison)
        // The search runs last, after the keywords and options are stored in the view model.
        filterFragment.searchResultViewModel.updateSearchResults(filterOptions.filter)
    }
    filterFragment.dismiss()
    AnalyticsTracker2.setFilterApplied(true)
}
