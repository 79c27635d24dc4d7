/*
 * Reacts to a bookmark status. Any status other than ERROR shows a five-second snackbar on the
 * shop top fragment's root view. The snackbar holds an inflated row with the status message behind
 * its icon and a wishlist title. ERROR opens an error page of type DD on the activity instead. The
 * title and the image share one listener that opens the wishlist, and the snackbar is anchored to
 * the bottom tabs view.
 */
package shop.top

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.snackbar.Snackbar

import com.valvilio.shopping.R

import app.bookmark2.ActivityDialogs
import app.databinding.ThumbnailBinding
import app.product.image.WishListOpenListener
import app.subscription.BookmarkStatus

class StatusSnackbarInvoker(private val fragment: ShopTopFragment) :
    (BookmarkStatus) -> Unit {
    override fun invoke(status: BookmarkStatus) {

        if (status != BookmarkStatus.ERROR) {
            fragment.run {
                val listener = WishListOpenListener(binding.rootView)
                // The snackbar's own text is empty, and its content comes from the row added to
                // its view below; 5000 is the duration in milliseconds.
                val snackbar = Snackbar.make(binding.rootView, "", 5000)
                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.rootView.context,
                        R.color.listItem
                    )
                )
                // The row is inflated without a parent so that it can be added to the snackbar
                // view afterward.
                val titlesBinding = DataBindingUtil.inflate<ThumbnailBinding>(
                    LayoutInflater.from(binding.rootView.context),
                    R.layout.thumbnail,
                    null,
                    false
                )
                titlesBinding.run {
                    val text = binding.rootView.context.getString(status.messageResource)
                    val icon =
                        ResourcesCompat.getDrawable(binding.rootView.context.resources, status.icon, null);
                    // An ImageSpan sizes itself from the drawable's bounds, so without this the
                    // icon would take no space.
                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    // the leading spaces leave room for the icon span
                    val bloatedText = SpannableString("   $text");
                    if (icon != null) {
                        val icoSpan = ImageSpan(icon, DynamicDrawableSpan.ALIGN_BOTTOM);
                        // The span covers only the first of the three leading spaces. For text
                        // "Saved", the string is three spaces then Saved, and the icon replaces
                        // index 0.
                        bloatedText.setSpan(icoSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    subtitleText.text = bloatedText
                    titleText.text = binding.rootView.context.getString(R.string.save_to_wishlist_wishlists)
                    titleText.setOnClickListener(listener)
                    image.setOnClickListener(listener)
                    (snackbar.view as ViewGroup).addView(root)
                }
                // If the fragment has no activity or no bottom tabs view, the anchor is null and
                // the snackbar is not anchored.
                snackbar.setAnchorView(activity?.findViewById<View>(R.id.bottom_tabs))
                snackbar.show()
            }
        } else {
            // requireActivity throws if the fragment is not attached.
            ActivityDialogs.showErrorPage(
                fragment.requireActivity(),
                ActivityDialogs.ErrorPageType.DD
            )
        }
    }
}
