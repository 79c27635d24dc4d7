/*
 * Forwards the campaign view model's bundle selections to Flutter while the fragment's view is at
 * least STARTED. Selections are combined with the telreDexVisible flow and nulls are dropped. Each
 * UpdateSelection is then serialized to JSON and sent over the method channel.
 */
package app.campaign.ui

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

internal class ViewLifecycleCollector(private val fragment: BundleCampaignFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycleOwner = fragment.viewLifecycleOwner
        // Collection is cancelled on STOPPED and restarted on STARTED, and this call suspends
        // until the view is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = fragment.campaignViewModel

            // Selections are only forwarded to Flutter while the bundle bar is visible.
            combine(fragment.telreDexVisible, viewModel.selectionFlow) { isBarVisible, selection ->
                if (isBarVisible) selection else null
            }.filterNotNull().collect { action ->
                when (action) {
                    is CampaignViewModel.SelectionAction.UpdateSelection -> {
                        // With no bridge the selection is skipped, not queued.
                        fragment.methodChannelBridge?.let { bridge ->
                            val jsonString = action.selection.toJsonString()
                            try {
                                bridge.channel.invokeMethod(
                                    "loadBundleSelectionMethod",
                                    jsonString,
                                    BundleCampaignLogCallback()
                                )
                            } catch (e: Exception) {
                                // A failed call is only logged, so the collection keeps running
                                // for later selections.
                                Log.e("BundleCampaignMethodChannel", "Failed to invoke loadBundleSelectionMethod", e)
                            }
                        }

                        Unit
                    }
                }
            }
        }
    }
}
