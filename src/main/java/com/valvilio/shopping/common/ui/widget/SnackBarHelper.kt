/*
 * Builds snackbar content for the shopping screens. The sealed SnackBarType family describes a
 * message by icon, text, optional action label and action, and the two factory functions fill the
 * cart variants from the activity's string resources. createIconMessage and prependIconSpan turn a
 * drawable resource and a text into a SpannableString that begins with the icon.
 * makeBookmarkSnackbar starts from an empty Snackbar, inflates a custom layout, fills its message
 * and wish-list label, and adds that layout into the snackbar's own view, so the label and the
 * arrow icon both open the wish list.
 */
package com.valvilio.shopping.common.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.R
import com.valvilio.shopping.bookmark.BookmarkUpdateStatus
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.databinding.SnackviewProductDetailBinding
import com.valvilio.shopping.wishlist.WishListActivity

object SnackBarHelper {

    /**
     * Passed to Snackbar.make as the duration in milliseconds. Because the object is a singleton,
     * changing it affects every snackbar made afterwards.
     */
    var displayDuration = 5000

    /**
     * Each subclass forwards its own fields to these base properties, so a caller can read icon,
     * messageText, labelText and onClickAction without checking which subclass it has.
     */
    sealed class SnackBarType(@DrawableRes val icon: Int? = null, val messageText: String?,
                              val labelText: String? = null,
                              val onClickAction: (() -> Unit)? = null) {
        /**
         * The icon defaults to the white check mark. items is kept only on this subclass and is
         * not passed to the base class.
         */
        data class CartCompoundMessage(@DrawableRes val messageIcon: Int? = R.drawable.ic_check_white,
                                       val message: String, val actionLabel: String,
                                       val action: () -> Unit,
                                       val items: List<AddOnBulkGetResponse.ShopAddonItem.AddonItem>? = null) :
                SnackBarType(messageIcon, message, actionLabel, action)

        data class BookmarkCompoundMessage(@DrawableRes val messageIcon: Int?,
                                           val message: String, val actionLabel: String,
                                           val action: () -> Unit) :
                SnackBarType(messageIcon, message, actionLabel, action)

        /**
         * Passes no label or action, so labelText and onClickAction stay null.
         */
        data class CenterTextMessage(@DrawableRes val messageIcon: Int?, val message: String) :
                SnackBarType(messageIcon, message)
    }

    /**
     * Opens WishListActivity from the anchor view's context, with the bookmark shop URL in the
     * "BookmarkURL" extra.
     */
    fun openWishList(view: View, v: View) {
        val intent = Intent(view.context, WishListActivity::class.java)
        intent.putExtra("BookmarkURL",
                UrlConfig.BOOKMARK_SHOP_URL)
        view.context.startActivity(intent)
    }

    fun createCenterTextMessage(activity: Activity): SnackBarType {
        return SnackBarType.CenterTextMessage(
                messageIcon = R.drawable.ic_check_white,
                message = activity.getString(R.string.product_added_to_cart))
    }

    fun compoundAddToCartMessage(activity: Activity): SnackBarType.CartCompoundMessage {
        return SnackBarType.CartCompoundMessage(
                message = activity.getString(R.string.text_check_cart),
                actionLabel = activity.getString(R.string.text_go_to_cart),
                action = { GMUtilsK.openCartFromApp(activity) })
    }

    fun createIconMessage(@DrawableRes iconRes: Int, context: Context,
                          message: String): SpannableString {
        val iconDrawable = ResourcesCompat.getDrawable(context.resources, iconRes, null)

        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size.
        iconDrawable?.setBounds(0, 0, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight)
        return prependIconSpan(iconDrawable, message, ImageSpan.ALIGN_BOTTOM)
    }

    fun prependIconSpan(icon: Drawable?, message: String,
                        iconAlignType: Int): SpannableString {
        // The span covers only index 0, so the icon replaces the first space and the other two
        // spaces separate it from the text. For example, "Saved" becomes "   Saved" with the icon
        // at index 0. If icon is null, the three spaces still remain.
        val spannableString = SpannableString("   $message")
        icon?.let {
            spannableString.setSpan(ImageSpan(it, iconAlignType), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    fun makeBookmarkSnackbar(view: View, status: BookmarkUpdateStatus): Snackbar {
        val icon = status.icon
        val message = status.message
        val action = View.OnClickListener {
            openWishList(view, it)
        }
        // The text is empty because the message is shown by the custom layout added below.
        val snackBar = Snackbar.make(view, "", displayDuration)
        snackBar.view.setBackgroundColor(ContextCompat.getColor(view.context,
                R.color.colorPrimary))
        // If the snackbar view is not a ViewGroup, the inflated layout is never attached.
        val snackBarLayout = snackBar.view as? ViewGroup
        val binding =
                SnackviewProductDetailBinding.inflate(LayoutInflater.from(view.context))
        // status.message is a string resource id, which getString resolves.
        binding.textMessage.text =
                createIconMessage(icon, view.context,
                        view.context.getString(message))
        binding.textLabel.text = view.context.getString(R.string.text_go_to_wishlist)
        binding.textLabel.setOnClickListener(action)
        binding.iconJump.setOnClickListener(action)
        snackBarLayout?.addView(binding.root)
        return snackBar
    }

}

// The binding declares its views in the generated (alphabetical) order under other names.
private val SnackviewProductDetailBinding.iconJump: ImageView get() = imageView
private val SnackviewProductDetailBinding.textLabel: TextView get() = firstText
/**
 * The icon message is therefore written into the binding's secondText view.
 */
private val SnackviewProductDetailBinding.textMessage: TextView get() = secondText
