package homescreen

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.R

/**
 * Posted to the swipe layout once the home content is laid out: ends the refresh spinner.
 */
class LayoutReadyRunnable(
    val activity: HomeActivity,
) : Runnable {
    override fun run() {
        activity.findViewById<RakutenSwipeRefreshLayout>(R.id.home_swipe_layout)?.setLoading(false)
    }
}
