/*
 * Acts as a one-argument callback that switches on kind: it opens a shop screen from a URL string,
 * writes a rating text into a bound view, renders a collection element as text, or reacts to a
 * shop load result on the add-on listing fragment. Only the element branch returns a meaningful
 * value; the others return Unit.
 */
package app.search.media

import android.content.Context
import addon.subitemlisting.ui.AddOnSubItemListingFragment
import app.addon2.ActionModel
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.BottomActions
import com.valvilio.shopping.shop.ShopTopActivity

class ContextActionHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(note: Any?): Any? {
        when (kind) {
            0 -> {
                val context = target as Context
                val shopUrl = note as String
                context.startActivity(ShopTopActivity.ShopTopIntentFactory.createIntent(context, shopUrl))
                return Unit
            }
            1 -> {
                val aboutFragment = target as BottomActions
                val rate = note as String
                val binding = aboutFragment.binding
                // When the binding is null, the rating text is dropped without error.
                if (binding != null) {
                    val ratingView = binding.rating
                    ratingView?.text = rate
                }
                return Unit
            }

            2 -> {
                // AbstractCollection.toString's element text: the collection itself is not printed
                // inside itself.
                return if (note === target) "(this Collection)" else note.toString()
            }
            else -> {
                val frag = target as AddOnSubItemListingFragment
                val shopLoadState = note as ActionModel.ShopLoadState?
                val binding = frag.binding
                // The refresh spinner is stopped for every load state before the outcome is shown.
                binding.loadingIndicator.isRefreshing = false
                // Only SUCCESS_EMPTY shows the error dialog; SUCCESS, any other state and a null
                // state all show the listing.
                when (shopLoadState) {
                    ActionModel.ShopLoadState.SUCCESS -> frag.showSubItemListing()
                    ActionModel.ShopLoadState.SUCCESS_EMPTY -> {
                        val title = frag.getString(R.string.add_on_error_empty)
                        val message = frag.getString(R.string.add_on_error_message)
                        frag.showErrorAlertDialog(title, message)
                    }
                    else -> frag.showSubItemListing()
                }
                return Unit
            }
        }
    }
}
