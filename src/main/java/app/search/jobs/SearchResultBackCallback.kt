/*
 * Sends back presses on the search result activity to the home activity launcher; the callback is
 * enabled as soon as it is created.
 */
package app.search.jobs

import androidx.activity.OnBackPressedCallback
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.search.result.SearchResultActivity

class SearchResultBackCallback(val activity: SearchResultActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        HomeActivity.Launcher.start(activity)
    }
}
