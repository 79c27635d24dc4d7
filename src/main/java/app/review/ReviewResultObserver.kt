/*
 * Reacts to a bundle result by putting a new ReviewListFragment into the activity's fragment
 * container, with the bundle as the fragment's arguments. A failed result shows the activity's
 * error dialog instead. A null result does nothing.
 */
package app.review

import android.os.Bundle
import com.valvilio.shopping.R
import com.valvilio.shopping.review.ReviewListActivity

class ReviewResultObserver(
    private val activity: ReviewListActivity
) : (Result<Bundle>?) -> Unit {
    override fun invoke(result: Result<Bundle>?) {
        if (null != result) {
            if (result.isSuccess) {
                activity.supportFragmentManager.beginTransaction().apply {
                        val fragment = ReviewListFragment()
                        fragment.arguments = result.getOrThrow()
                        // replace removes any fragment already in the container, so repeated
                        // results leave only the newest list.
                        replace(
                            R.id.fragment_container,
                            fragment, null
                        )
                    }
                    .commit()
            } else if (result.isFailure) {
                activity.showErrorDialog()
            }
        }
    }

}
