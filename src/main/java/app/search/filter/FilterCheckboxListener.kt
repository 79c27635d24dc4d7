/*
 * Handles a tap on a filter checkbox in the search filter sheet: it flips the box, reports the new
 * state to two analytics trackers, then works out which of three linked checkboxes may be toggled
 * and refreshes the apply button. The first tracker gets an event for both states, but only when
 * search keywords exist, and marks an unchecked box with a "_none" group suffix. The second
 * tracker records only boxes that end up checked. Views that are not SearchFilterCheckedTextView
 * are ignored.
 */
package app.search.filter

import android.view.View
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.R
import com.valvilio.shopping.search.filter.SearchFilterCheckedTextView

class FilterCheckboxListener(private val fragment: SearchFilterFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A view of any other type casts to null, so nothing below runs for it.
        val checked = view as? SearchFilterCheckedTextView
        checked?.apply {
            // Toggling first means every isChecked read below already holds the state after this
            // tap.
            toggle()
            val options = fragment.filterOptionsViewModel.filterOptions

            options?.run {
                val kw = this.searchKeywords
                if (kw != null) {
                    val valuePair: Pair<String, String> = "search_keyword" to kw
                    // Example: unticking the free shipping box logs group shipping_fee_free_none,
                    // and ticking it logs shipping_fee_free.
                    val groupSuffix = if (isChecked) "" else "_none"
                    when (id) {
                        R.id.filter_checkbox_ads       -> AnalyticsTracker.logEventWithParams("search_filter_campaign", mapOf(valuePair, AnalyticsTracker.groupPair("product_ad$groupSuffix")))
                        R.id.filter_checkbox_free_ship -> AnalyticsTracker.logEventWithParams("search_filter_campaign", mapOf(valuePair, AnalyticsTracker.groupPair("shipping_fee_free$groupSuffix")))
                        R.id.checkbox_all_items        -> AnalyticsTracker.logEventWithParams("search_filter_other", mapOf(valuePair, AnalyticsTracker.groupPair("sold_out$groupSuffix")))
                        R.id.checkbox_point            -> AnalyticsTracker.logEventWithParams("search_filter_campaign", mapOf(valuePair, AnalyticsTracker.groupPair("rakuten_point$groupSuffix")))
                        R.id.checkbox_one_star         -> AnalyticsTracker.logEventWithParams("search_filter_other", mapOf(valuePair, AnalyticsTracker.groupPair("has_review$groupSuffix")))
                        R.id.filter_checkbox_on_sale   -> AnalyticsTracker.logEventWithParams("search_filter_campaign", mapOf(valuePair, AnalyticsTracker.groupPair("item_on_sale$groupSuffix")))
                    }
                }
            }

            // This block needs no search keywords and covers three boxes that the keyword block
            // above does not log.
            if (isChecked)
                when (id) {
                    R.id.checkbox_one_star -> AnalyticsTracker2.trackFilter(
                        "filter-pwr"
                    )

                    R.id.checkbox_all_items -> AnalyticsTracker2.trackFilter(
                        "filter-fa"
                    )

                    R.id.filter_checkbox_ads -> AnalyticsTracker2.trackFilter(
                        "filter-cp-sr"
                    )

                    R.id.filter_checkbox_free_ship -> AnalyticsTracker2.trackFilter(
                        "filter-cp-fs"
                    )

                    R.id.checkbox_point -> AnalyticsTracker2.trackFilter(
                        "filter-cp-sp"
                    )

                    R.id.filter_checkbox_on_sale -> AnalyticsTracker2.trackFilter(
                        "filter-cp-ps"
                    )

                    R.id.filter_checkbox_for_shem_bird -> AnalyticsTracker2.trackFilter(
                        "filter-cp-odc"
                    )

                    R.id.filter_checkbox_bdd -> AnalyticsTracker2.trackFilter(
                        "filter-cp-bd"
                    )
                    R.id.checkbox_category -> AnalyticsTracker2.trackFilter(
                        "filter-cp-cp"
                    )
                }

            val binding = fragment.binding
            val categoryCheck = binding.categoryCheck

            val gigaCheck = binding.gigaCheck
            val cbc_ccc = binding.cbcCheck

            // Recomputed after every tap, whichever box was tapped, so the enabled states always
            // follow the current checks; a checked cbc box locks both category and giga.
            categoryCheck.isEnabled = !cbc_ccc.isChecked
            gigaCheck.isEnabled = !cbc_ccc.isChecked

            // the third option is only available while neither of the other two is checked
            cbc_ccc.isEnabled = !binding.categoryCheck.isChecked && !gigaCheck.isChecked

            // Runs last so the apply button sees the toggled state and the new enabled flags.
            fragment.updateApplyButton()
        }
    }
}
