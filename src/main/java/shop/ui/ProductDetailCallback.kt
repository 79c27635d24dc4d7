/*
 * Acts as a one-argument function whose behaviour depends on action. For action 0 it wraps the
 * target state map in an EffectDisposer. For any other value it treats the target as a
 * ProductDetailFragment and p1 as a coupon id paired with a CouponStatus. It then disables and
 * relabels that coupon's button and may show a dialog.
 */
package shop.ui

import android.app.AlertDialog
import android.widget.Button
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import androidx.compose.runtime.snapshots.SnapshotStateMap

class ProductDetailCallback(
    val target: Any,
    val action: Int,   // 0 → disposable effect result, otherwise → coupon button update
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> return EffectDisposer(target as SnapshotStateMap<*, *>)
            else -> {
                val fragment = target as ProductDetailFragment
                // If the pair is null, or no button is registered for the coupon id, it returns
                // Unit and changes nothing.
                val pair = p1 as Pair<*, *>? ?: return Unit
                val couponId = pair.first as String
                val button = fragment.couponButtons[couponId] as Button? ?: return Unit

                // The button is disabled whatever the status is. Only the label and the optional
                // dialog depend on it.
                button.isEnabled = false
                val status = pair.second as ProductDetailViewModel.CouponStatus
                button.text = fragment.r().getText(status.labelRes)

                // The dialog is skipped when the status has no message resource, when the fragment
                // has no activity, or when the activity is finishing.
                val rank = status.messageRes ?: return Unit
                val context = fragment.activity ?: return Unit
                val colors = fragment.getString(rank)
                if (context.isFinishing) return Unit

                // The dialog can be cancelled, and its positive button has no listener, so either
                // choice just dismisses it.
                AlertDialog.Builder(context)
                    .setMessage(colors)
                    .setCancelable(true)
                    .setPositiveButton(R.string.product_coupon_ok, null)
                    .show()
                return Unit
            }
        }
    }
}
