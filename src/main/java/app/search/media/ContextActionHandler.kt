package app.search.media

import android.content.Context
import addon.subitemlisting.ui.AddOnSubItemListingFragment
import app.addon2.ActionModel
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.AboutFragment
import com.valvilio.shopping.shop.ShopTopActivity
import kotlin.collections.AbstractCollection

class ContextActionHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The meaning of note depends on kind: 0 is a shop URL, 1 is a rating text, 3 and above is a
     * ShopLoadState, which may be null.
     */
    override fun invoke(note: Any?): Any? {
        when (kind) {
            0 -> {
                val context = target as Context
                val shopUrl = note as String
                context.startActivity(ShopTopActivity.createIntent(context, shopUrl))
                return Unit
            }
            1 -> {
                val aboutFragment = target as AboutFragment
                val rate = note as String
                val profile = aboutFragment.binding
                // The binding may be gone if the view was destroyed, so the update is skipped.
                if (profile != null) {
                    val review = profile.rating
                    review?.text = rate
                }
                return Unit
            }

            2 -> {
                return AbstractCollection.c(target as AbstractCollection<*>, note)
            }
            else -> {
                val frag = target as AddOnSubItemListingFragment
                val shopLoadState = note as ActionModel.ShopLoadState?
                val binding = frag.binding
                // The refresh spinner stops on every outcome before the result is handled.
                binding.addOnListing.isRefreshing = false
                when (shopLoadState) {
                    ActionModel.ShopLoadState.SUCCESS -> frag.initSubItemListing()
                    ActionModel.ShopLoadState.SUCCESS_EMPTY -> {
                        val headerText1 = frag.getString(R.string.add_on_error_empty)
                        val headerText2 = frag.getString(R.string.add_on_error_message)
                        frag.showAlertDialog(headerText1, headerText2)
                    }
                    else -> frag.initSubItemListing()
                }
                return Unit
            }
        }
    }
}
