/*
 * Implements ActivityDialogs.DismissListener so that a dismissal finishes the held
 * FragmentActivity.
 */
package app.productdetail.ui

import androidx.fragment.app.FragmentActivity
import app.bookmark2.ActivityDialogs

class FinishOnDismissCallback(private val activity: FragmentActivity) : ActivityDialogs.DismissListener {
    override fun onDismiss() {
        activity.finish()
    }
}
