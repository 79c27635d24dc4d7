/*
 * Implements ActivityDialogs.DismissListener and finishes the held FragmentActivity whenever
 * onDismiss is called.
 */
package app.productdetail.ui

import androidx.fragment.app.FragmentActivity
import app.bookmark2.ActivityDialogs

class FinishOnDismissListener(private val activity: FragmentActivity) :
    ActivityDialogs.DismissListener {
    override fun onDismiss() {
        activity.finish()
    }
}
