package web

import home.actions.OpenSearchBarAction
import com.valvilio.shopping.home.HomeActivity

/**
 * A tap in Home's header that is not one of its own actions; kind 1 is the search icon inside the
 * search box, which opens search like the box itself.
 */
class HomeWebAction(
    val activity: HomeActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> OpenSearchBarAction(activity).invoke()
        }
    }
}
