/*
 * Builds a BookmarkBehavior around a BookmarkActionHandler. By default the intent is left
 * unchanged and the view context is the host activity.
 */
package app.bookmark.action2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.bookmark.BookmarkBehavior
import app.product.image.CompoundMessage.BookmarkCompoundMessage
import app.product.model.ProductCardInfo

object BookmarkLauncherFactory {

    /**
     * A null host activity with no view context leaves the handler to use the click's own context.
     */
    fun create(
        hostActivity: FragmentActivity?,
        intentExtras: (Intent) -> Unit = NoOpIntentConsumer(),
        viewContext: Context? = hostActivity,
        errorSink: (BookmarkCompoundMessage) -> Unit,
        screenNameProvider: (ProductCardInfo) -> String?,
    ): BookmarkBehavior = BookmarkBehavior(
        BookmarkActionHandler(screenNameProvider, hostActivity, viewContext, errorSink, intentExtras)
    )
}
