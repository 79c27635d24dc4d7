/*
 * One callback type whose kind selects between two unrelated screens. Kind 0 relabels the search
 * filter's apply button from a result count; any other kind shows an add-on message dialog on a
 * product detail screen. The target must match the kind, because each branch casts it without a
 * check and a mismatch throws ClassCastException.
 */
package app.search.filter

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import app.bookmark2.FormatUtils
import app.bookmark2.FinishOnCancelListener
import app.bookmark2.FinishOnPositiveListener
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ProductDetailFragment
import app.productdetail.ui.FinishOnDismissCallback

class FilterResultHandler(
    val kind: Int,
    val target: Fragment
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as SearchFilterFragment
                val count = data as Int?
                val applyBtn = fragment.binding.applyButton
                val settings = fragment.filterOptionsViewModel.filterOptions
                // The count label appears only when filterOptions exists, its mall filter has an
                // active filter, and a count arrived. For example, a count of 1234 fills the apply
                // string with FormatUtils' text for 1234. A null count or no active filter shows
                // the plain button text instead.
                if (settings != null && settings.mallFilter.hasActiveFilter() && count != null) {
                    val countStr = FormatUtils.formatCount(applyBtn.context, count)
                    applyBtn.text = fragment.requireContext().getString(
                        R.string.search_filter_apply_button,
                        countStr
                    )
                } else {
                    applyBtn.text = fragment.getString(R.string.search_filter_tarbo_button)
                }
            }
            else -> {
                val fragment = target as ProductDetailFragment
                val activity = fragment.activity
                // The dialog is built only while the fragment still has an activity and that
                // activity is not finishing.
                if (activity != null) {
                    val message = fragment.getString(R.string.item_details_addon_message)
                    // Cancel and OK both wrap this one callback, so either way of leaving the
                    // dialog ends in the same handling.
                    val dismissHandler = FinishOnDismissCallback(activity)
                    if (!activity.isFinishing) {
                        AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setCancelable(true)
                            .setOnCancelListener(FinishOnCancelListener(dismissHandler))
                            .setPositiveButton(
                                R.string.ok_label,
                                FinishOnPositiveListener(dismissHandler)
                            )
                            .show()
                    }
                }
            }
        }
    }
}
