/*
 * Data binding adapters that map layout attributes to view changes. Most of them set visibility
 * from the bound value, apply text, images, ratings or widths, or choose a background and text
 * colour for a variant status. Hiding adapters leave the old content in place, so a view that is
 * shown again shows whatever was last set.
 */
package com.valvilio.shopping.common.dataBinding

import android.text.Spannable
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.common.productlisting.ProductListingBindingAdapter
import com.valvilio.shopping.common.ui.widget.CustomToggleButton
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView
import com.valvilio.shopping.productdetail.variants.Status

object BindingAdapters {
    /**
     * INVISIBLE keeps the view's layout space, unlike the GONE used by showView.
     */
    @BindingAdapter("showOrInvisibleView")
    @JvmStatic
    fun setVisibleOrInvisible(view: View, show: Boolean) {
        view.apply {
            visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * True selects the age-verification background drawable, and false selects the plain shape
     * drawable; the view's existing background is always replaced.
     */
    @BindingAdapter("showMaskView")
    @JvmStatic
    fun setMaskBackground(view: View, ageVerification: Boolean) {
        view.apply {
            val context = view.context
            val drawable =
                if (ageVerification) {
                    AppCompatResources.getDrawable(context, R.drawable.ic_18_age_verification_background)
                } else {
                    AppCompatResources.getDrawable(context, R.drawable.shape_18_age_verification)
                }
            background = drawable
        }
    }

    @BindingAdapter("showView")
    @JvmStatic
    fun setVisible(view: View, show: Boolean?) {
        view.apply {
            visibility = if (show == true) View.VISIBLE else View.GONE
        }
    }

    @BindingAdapter("setText")
    @JvmStatic
    fun setText(
        view: TextView,
        value: String?,
    ) {
        // On null or empty input only visibility changes, and the TextView keeps its previous
        // text.
        if (value == null || value.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.apply {
                text = value
                visibility = View.VISIBLE
            }
        }
    }

    @BindingAdapter("setSpannableText")
    @JvmStatic
    fun setSpannableText(
        view: TextView,
        value: Spannable?,
    ) {
        // Same rule as setText: a null or zero-length Spannable hides the view without clearing
        // it.
        if (value == null || value.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.apply {
                text = value
                visibility = View.VISIBLE
            }
        }
    }

    @BindingAdapter("setSvgImage")
    @JvmStatic
    fun setSvgImage(
        view: ImageView,
        url: String?,
    ) {
        // A null or empty URL makes no call, so the ImageView keeps whatever image it already
        // shows.
        if (!url.isNullOrEmpty()) {
            GMUtilsK.loadPictureUrl(view, url)
        }
    }

    @BindingAdapter("setRating")
    @JvmStatic
    fun setRating(view: RatingBar, value: Float) {
        // Zero or negative ratings hide the bar, so a product with no rating shows nothing rather
        // than empty stars.
        if (value > 0f) {
            view.rating = value
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Replaces binding of android:layout_width with a Float in pixels. The value is truncated, so
     * 120.7 becomes 120 px. Reassigning layoutParams makes the view request a new layout.
     */
    @BindingAdapter(value = ["android:layout_width"])
    @JvmStatic
    fun setLayoutWidth(view: View, width: Float) {
        val layout = view.layoutParams
        layout.width = width.toInt()
        view.layoutParams = layout
    }


    @BindingAdapter("setImageURL")
    @JvmStatic
    fun setImageURL(
        view: FadeInNetworkImageView,
        url: String?
    ) {
        // A null URL leaves the current image and starts no load.
        url?.let {
            view.setImageUrl(url, ProductListingBindingAdapter.imageLoader)
        }
    }

    @BindingAdapter("setAppearance")
    @JvmStatic
    fun setAppearance(
        view: TextView,
        status: Status
    ) {
        // UNAVAILABLE and INVALID share the same background and text colour, so they look
        // identical.
        val background =
            when(status){
                Status.SELECTED -> R.drawable.bg_variant_selected
                Status.SELECTABLE -> R.drawable.bg_variant_selectable
                Status.UNAVAILABLE -> R.drawable.bg_variant_unavailable
                Status.INVALID -> R.drawable.bg_variant_unavailable
            }
        view.setBackgroundResource(background)

        val textColor =
            when(status){
                Status.SELECTED -> R.color.common_text_white
                Status.SELECTABLE -> R.color.common_text_gray
                Status.UNAVAILABLE -> R.color.common_text_light
                Status.INVALID -> R.color.common_text_light
            }
        // The text colour is stored as a resource id, so it is resolved against the view's context
        // before it is applied.
        view.setTextColor(ContextCompat.getColor(view.context, textColor))
    }

    @BindingAdapter("setCheckedToggleButton")
    @JvmStatic
    fun setCheckedToggleButton(
        view: CustomToggleButton,
        isLeftChecked: Boolean
    ) {
        // True checks the LEFT side, and false checks the RIGHT side.
        view.setChecked(
            if (isLeftChecked)
                CustomToggleButton.Side.LEFT
            else
                CustomToggleButton.Side.RIGHT
        )
    }

    @BindingAdapter("recyclerViewData")
    @JvmStatic
    fun <T> setRecyclerViewData(
        recyclerView: RecyclerView,
        data: List<T>?
    ) {
        // Adapters that don't implement RecyclerViewDataAdapter, and a missing adapter, are
        // ignored. A null list is passed as an empty list, so the adapter always gets a value.
        when (val adapter = recyclerView.adapter) {
            is RecyclerViewDataAdapter<*> -> {
                // The cast can't be checked at runtime; the bound list's element type must match
                // the adapter's T.
                @Suppress("UNCHECKED_CAST")
                (adapter as RecyclerViewDataAdapter<T>).setData(
                    data ?: emptyList()
                )
            }
        }
    }
}
