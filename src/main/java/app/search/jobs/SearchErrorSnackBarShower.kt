/*
 * Shows the view model's snack bar with the account status's icon and message and a "see" action
 * that opens the wish list from this fragment.
 */
package app.search.jobs

import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.R
import com.valvilio.shopping.search.result.SearchResultFragment
import kotlin.jvm.functions.Function0
import app.product.image.CompoundMessage.BookmarkCompoundMessage
import status.AccountStatus

class SearchErrorSnackBarShower(
        private val fragment: SearchResultFragment,
        private val status: AccountStatus
) : Function0<Unit> {

    override fun invoke() {
        // Without an attached activity no snack bar is shown; the activity is needed for the
        // wish-list action.
        val activity: FragmentActivity = fragment.activity ?: return
        fragment.viewModel.showSnackBar(
            BookmarkCompoundMessage(
                status.icon,
                fragment.getString(status.message),
                fragment.getString(R.string.see),
                OpenWishListFromFragmentAction(fragment, activity)
            )
        )
    }
}
