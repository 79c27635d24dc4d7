/*
 * Acts as a no-argument callback in two ways chosen by mode. Mode 0 runs target as a plain lambda,
 * which is how ShopChatItemContent wraps its back callback. Any other mode treats target as a
 * ShareProductActivity: it records a tracking event, returns the selected products as the result
 * and finishes the activity.
 */
package shop.ui

import android.app.Activity
import android.content.Intent
import com.valvilio.shopping.chat.room.ShareProductActivity
import app.tracking.AnalyticsTracker2

class ShareProductAction(
    private val target: Any?,
    private val mode: Int,
    ) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> (target as () -> Unit).invoke()
            else -> {
                val activity = target as ShareProductActivity
                AnalyticsTracker2.track("shareproduct-msg-${activity.chatRole.trackingValue}}")

                val result = Intent()
                val viewModel = activity.viewModel
                val selectedIds = viewModel.selectedIds.value?.toList().orEmpty()
                // Ids missing from productMap are skipped, so the list can be shorter than the
                // selection, and a null selection gives an empty list.
                val products = selectedIds.mapNotNull { id ->
                    viewModel.productMap[id]
                }

                result.putExtra("product-list", ArrayList(products))

                // The result is set before finish() so that it reaches the caller.
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
        }
    }
}
