/*
 * Handles a bookmark click. It logs a screen if a name is given, then builds the message,
 * login-retry and error-page handlers from whichever contexts are present. When offline it fails
 * at once; otherwise it starts the request in the action's coroutine scope, and
 * ActionResultHandler receives the result.
 */
package app.bookmark.action2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.bookmark.BookmarkClickAction
import app.bookmark2.AppHelper
import app.product.image.CompoundMessage.BookmarkCompoundMessage
import app.product.model.ProductCardInfo
import app.subscription.BookmarkStatus
import app.tracking.AnalyticsTracker2
import kotlinx.coroutines.launch

class BookmarkActionHandler(
    private val screenNameProvider: (ProductCardInfo) -> String?,
    private val hostActivity: FragmentActivity?,
    private val appContext: Context?,
    private val errorSink: (BookmarkCompoundMessage) -> Unit,
    private val intentDecorator: (Intent) -> Unit,
) : (BookmarkClickAction) -> Unit {

    override fun invoke(action: BookmarkClickAction) {
        val product = action.productData

        screenNameProvider(product)?.let { AnalyticsTracker2.logScreen(it) }

        // Dialogs and messages use the host activity first, then the app context, then the click's
        // own context.
        val viewContext = (hostActivity ?: appContext) ?: action.context
        // A login retry needs an activity: the click's context if it is one, otherwise the host
        // activity, which may be null.
        val resultActivity = action.context as? FragmentActivity ?: hostActivity

        val statusMessage = StatusMessageHandler(viewContext, errorSink)
        val intentLauncher = BookmarkIntentLauncher(resultActivity, intentDecorator)
        val showErrorPage = DispatchFunction(viewContext, 0)

        // Offline case: shows the error page and reports ERROR, and no request is started.
        if (!AppHelper.isOnline(viewContext)) {
            showErrorPage.invoke(product)
            action.onCompleted(BookmarkStatus.ERROR)
            return
        }

        // Passes the negated bookmark flag, so the request aims at the opposite of the item's
        // current state.
        action.scope.launch {
            FetchMapLambda(
                product.shopId,
                product.itemId,
                !action.isBookmarked,
                product.isCensored,
                action.fragmentManager,
                ActionResultHandler(intentLauncher, action, statusMessage, showErrorPage)
            )(this)
        }
    }
}
