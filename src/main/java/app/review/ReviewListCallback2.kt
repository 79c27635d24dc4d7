/*
 * Routes one untyped async result to one of two receivers picked by the type code given at
 * construction. Type 0 treats the target as a ReviewListFragment and the result as a nullable
 * ReviewList. Any other code treats them as a RecentSearchViewModel and a list of search strings.
 * A target of the wrong class throws ClassCastException at the cast.
 */
package app.review

import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.shopping.search.recent.RecentSearchViewModel
import com.valvilio.shopping.search.recent.RecentSearchViewModel.RecentSearchMode

class ReviewListCallback2(
    private val target: Any,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(rawResult: Any?) {
        when (type) {
            0 -> {
                val target = this.target as ReviewListFragment
                val result = rawResult as ReviewList?
                target.binding.swipeLayout.post(
                    StopRefreshRunnable(
                        target
                    )
                )
                // The swipe refresh is stopped through a posted runnable even for a null result;
                // only a non-null result stops the trace and updates the list.
                if (result != null) {
                    target.tracker.stopTrace()
                    val list = result.reviews
                    if (list != null) {
                        with(target.pagingConcatAdapterHelper) {
                            // The empty state shows only when nothing was loaded before and this
                            // page is also empty; otherwise the page is appended and the footer
                            // follows reachLastPage.
                            if (dataAdapter?.dataList?.isEmpty() == true && list.isEmpty()) {
                                showEmptyState()
                            } else {
                                headerAdapter?.visible = true
                                dataAdapter?.addData(list)
                                setFooterVisible(viewModel.reachLastPage)
                            }
                        }
                        // A missing or non-numeric count becomes 0, so "12" gives 12 and
                        // refreshing true, while "abc" gives 0 and false.
                        val reviewCount = result.reviewCount?.toIntOrNull() ?: 0
                        target.binding.setRefreshing(reviewCount > 0)
                    }
                }
            }

            else -> {
                val target = this.target as RecentSearchViewModel
                val result = rawResult as List<String>
                target.recentSearchHistory = result
                // The mode is set from emptiness before the stored history is published to data.
                target.mode.value =
                    if (result.isEmpty()) RecentSearchMode.EMPTY else RecentSearchMode.SHOW
                target.data.value = target.recentSearchHistory
            }
        }
    }
}
