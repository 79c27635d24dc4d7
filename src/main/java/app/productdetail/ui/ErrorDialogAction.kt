/*
 * Shows a load-error alert for the product detail screen unless the flag passed in is true.
 * Cancelling the dialog and pressing OK both go through the same FinishOnDismissListener, built
 * from the activity.
 */
package app.productdetail.ui

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.productdetail.ProductDetailFragment
import app.bookmark2.FinishOnCancelListener
import com.valvilio.shopping.R

class ErrorDialogAction(private val productDetail: ProductDetailFragment) :
    (Boolean, FragmentActivity) -> Unit {
    override fun invoke(isReadOnly: Boolean, activity: FragmentActivity) {
        if (!isReadOnly) {
            val errorMessage = productDetail.getString(R.string.product_detail_load_error)
            val finishDialogClickListener = FinishOnDismissListener(activity)

            // No dialog is shown on an activity that is already finishing.
            if (!activity.isFinishing) {
                AlertDialog.Builder(activity)
                    .setMessage(errorMessage)
                    .setCancelable(true)
                    .setOnCancelListener(FinishOnCancelListener(finishDialogClickListener))
                    .setPositiveButton(R.string.ok) { _, _ -> finishDialogClickListener.onDismiss() }
                    .show()
            }
        }
    }
}
