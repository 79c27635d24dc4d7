/*
 * Suspend callback that scrolls the result fragment's secondary loader back to its first item;
 * when that loader is null nothing happens.
 */
package app.search.jobs

import com.valvilio.shopping.search.result.SearchResultFragment
import kotlinx.coroutines.CoroutineScope

class LoadPendingDataAction(
    private val resultFragment: SearchResultFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resultFragment.secondaryLoader?.scrollToItem(0)
    }
}
