/*
 * Shows the activity's progress view only for an explicit true; false or null hides it with GONE,
 * which also frees its layout space.
 */
package app.review

import android.view.View
import com.valvilio.shopping.review.ReviewListActivity

class ReviewProgressObserver(
    private val activity: ReviewListActivity
) : (Boolean?) -> Unit {
    override fun invoke(isShow: Boolean?) {
        activity.binding.progress.visibility =
            if (isShow == true) View.VISIBLE else View.GONE
    }
}
