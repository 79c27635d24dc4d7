/*
 * Models the messages shown with an optional icon, text and action, as a sealed hierarchy so a
 * `when` over CompoundMessage can cover every variant. CenterTextMessage always passes null for
 * the label and action, while the cart and bookmark variants require both.
 */
package app.product.image

import com.valvilio.shopping.R
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse

/**
 * The base properties are open so each subclass overrides them, narrowing message, actionLabel and
 * action to non-null where it requires them.
 */
sealed class CompoundMessage(
    open val messageIcon: Int?,
    open val message: String?,
    open val actionLabel: String?,
    open val action: (() -> Unit)?
) {
    /**
     * @param messageIcon Drawable res id
     */
    data class CenterTextMessage(
        override val messageIcon: Int?,
        override val message: String
    ) : CompoundMessage(messageIcon, message, null, null)

    /**
     * auto display drawable image cart
     */
    data class CartCompoundMessage(
        override val messageIcon: Int? = R.drawable.ic_liminal_success_24,
        override val message: String,
        override val actionLabel: String,
        override val action: () -> Unit,
        val items: List<AddOnBulkGetResponse.ShopAddonItem.AddonItem>? = null
    ) : CompoundMessage(messageIcon, message, actionLabel, action)

    /**
     * @param messageIcon Drawable res id
     */
    data class BookmarkCompoundMessage(
        override val messageIcon: Int?,
        override val message: String,
        override val actionLabel: String,
        override val action: () -> Unit
    ) : CompoundMessage(messageIcon, message, actionLabel, action)
}
