package browsinghistory

import android.app.Activity
import android.view.View

/**
 * The back button of the browsing-history header: closes the screen.
 */
class BackButtonListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
