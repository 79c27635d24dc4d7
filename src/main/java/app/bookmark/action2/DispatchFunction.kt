/*
 * Does one of four jobs, chosen by tag: 0 shows an error dialog on a context, 1 passes a sort type
 * to a callback, and 2 logs an event and deletes a browsing-history entry. Any other tag returns
 * the collection without the given value.
 */
package app.bookmark.action2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.bookmark2.ActivityDialogs
import com.valvilio.shopping.search.filter.SortType
import app.tracking.AnalyticsTracker2 as AnalyticsTracker
import browsinghistory.DeleteHistoryItemLambda
import com.valvilio.shopping.browsinghistory.BrowsingHistoryFragment
import kotlinx.coroutines.launch

/**
 * Function object shared by several call sites. [tag] selects the behaviour
 * and [target] holds the value that behaviour works on.
 */
internal class DispatchFunction(
    private val target: Any?,
    private val tag: Int
) : (Any?) -> Any? {

    /**
     * Target and value are cast to the types the tag expects, so a wrong type for the tag throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (tag) {
        0 -> {
            // A null context skips the dialog but still returns Unit.
            val ctx = target as Context?
            if (ctx != null) ActivityDialogs.show(ctx, ActivityDialogs.ErrorPageType.DD)
            Unit
        }

        1 -> {
            @Suppress("UNCHECKED_CAST")
            val cb = target as (SortType) -> Unit
            cb.invoke(value as SortType)
        }

        2 -> {
            val fragment = target as BrowsingHistoryFragment
            val composite = value as CompositeProduct
            AnalyticsTracker.logEventWithParams("browsing_history_delete", null)
            val vm = fragment.viewModel
            // The delete runs on the view model's dispatcher, so invoke returns before the entry
            // is gone.
            vm.viewModelScope.launch(vm.dispatcher) {
                DeleteHistoryItemLambda(vm, composite)(this)
            }
            Unit
        }

        else -> {
            (target as Collection<*>).minus(value)
        }
    }
}
