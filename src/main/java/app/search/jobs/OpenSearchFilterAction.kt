/*
 * Callback that logs the filter button tap and shows a new SearchFilterFragment on the hosting
 * SearchResultActivity.
 */
package app.search.jobs

import app.search.filter.SearchFilterFragment
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.search.result.SearchResultActivity
import com.valvilio.shopping.search.result.SearchResultFragment

class OpenSearchFilterAction(
    private val resultFragment: SearchResultFragment
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker2.trackEvent("search:sorting-filter-button.tap")
        // In any other host the tap is only tracked and no filter is shown.
        if (resultFragment.activity is SearchResultActivity) {
            val activity = resultFragment.activity as SearchResultActivity
            val transaction = activity.supportFragmentManager
                .beginTransaction()

            // A fragment already under this tag is removed in the same transaction that shows the
            // new one, so repeated taps do not stack filters.
            val prev = activity.supportFragmentManager.findFragmentByTag("SearchFilterFragment")
            if (prev != null) {
                transaction.remove(prev)
            }

            val filterFragment = SearchFilterFragment()
            filterFragment.show(transaction, "SearchFilterFragment")
        }
    }
}
