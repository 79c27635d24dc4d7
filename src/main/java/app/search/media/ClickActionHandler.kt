/*
 * Serves as a one-argument callback whose behaviour is picked by kind at construction: one branch
 * records a sorting tap and applies the chosen sort to the advanced search screen, and the other
 * opens the licences screen from a fragment.
 */
package app.search.media

import android.content.Intent
import app.tracking.AnalyticsTracker2
import app.screens.OssLicensesFragment
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.appsettings.FlutterOssLicensesActivity
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity

class ClickActionHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * kind 0 expects an AdvanceSearchActivity and a SortType; any other kind expects an
     * OssLicensesFragment. A wrong pairing fails the cast.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AdvanceSearchActivity
                val sortType = input as SortType
                // The sort type's ratTrackingId is spliced into the event name, so each sort
                // option reports its own event.
                AnalyticsTracker2.trackEvent(
                    "search-price-comparison:sorting-${sortType.ratTrackingId}-button.tap"
                )
                activity.viewModel.changeSortType(sortType)
            }
            else -> {
                val frag = target as OssLicensesFragment

                val intent = Intent(frag.requireContext(), FlutterOssLicensesActivity::class.java)
                frag.startActivity(intent)
            }
        }
    }
}
