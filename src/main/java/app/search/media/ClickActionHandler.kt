package app.search.media

import android.content.Intent
import app.tracking.AnalyticsTracker2
import app.screens.OssLicensesFragment
import app.search.filter.SearchSortOrder
import com.valvilio.shopping.appsettings.FlutterOssLicensesActivity
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity

class ClickActionHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * kind 0 expects an AdvanceSearchActivity and a SearchSortOrder; any other kind expects an
     * OssLicensesFragment. A wrong pairing fails the cast.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AdvanceSearchActivity
                val sortType = input as SearchSortOrder
                val tracker = AnalyticsTracker2

                // The event name embeds the sort's tracking label, so renaming labels changes
                // analytics keys.
                tracker.trackEvent(
                    "search-price-comparison:sorting-${sortType.trackingName}-button.tap"
                )
                activity.viewModel.applySortType(sortType)
            }
            else -> {
                val frag = target as OssLicensesFragment

                val intent = Intent(frag.requireContext(), FlutterOssLicensesActivity::class.java)
                frag.startActivity(intent)
            }
        }
    }
}
