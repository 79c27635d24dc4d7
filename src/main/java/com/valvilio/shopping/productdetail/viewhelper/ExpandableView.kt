package com.valvilio.shopping.productdetail.viewhelper

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils as DisplayUtils
import com.valvilio.shopping.databinding.ViewExpandableItemBinding

import analytics.Analytics

/**
 * Toggles between a collapsed header and an expanded child area. The view is its own click
 * listener, so a tap anywhere on it toggles.
 */
class ExpandableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), View.OnClickListener {

    @JvmField
    var binding: ViewExpandableItemBinding =
        ViewExpandableItemBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    var expanded = false

    @JvmField
    var childView: View? = null

    /**
     * Starts collapsed: expand_more matches expanded == false, and collapseIcon stays hidden until
     * setViewType picks a style.
     */
    init {
        binding.expandIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_expand_more)
        )
        binding.collapseIcon.visibility = GONE
        setOnClickListener(this)
    }

    /**
     * Makes binding.tag visible no matter whether the last setTag or setCoupon call had hidden it
     * for an empty list.
     */
    fun collapse() {
        binding.expandableRoot.visibility = GONE
        binding.tag.visibility = VISIBLE

        binding.expandIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_expand_more)
        )
        expanded = false
    }

    fun expand() {
        binding.expandableRoot.visibility = VISIBLE
        // Tags and coupons are only shown while collapsed.
        binding.tag.visibility = GONE

        binding.expandIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
        )
        expanded = true
    }

    /**
     * Creates a tag view from a string.
     *
     * @param tag String that will be shown in the new tag view.
     * @return A Text view with rounded corners and colors for Tag UI
     */
    fun createTagView(tag: String): TextView {
        val tagView = TextView(context)
        tagView.text = tag
        // Keeps a tag to one line; longer text ends in an ellipsis instead of wrapping.
        tagView.maxLines = 1
        tagView.ellipsize = TextUtils.TruncateAt.END
        tagView.background = AppCompatResources.getDrawable(
            tagView.context, R.drawable.bg_product_detail_tag
        )
        // Set text color
        tagView.setTextColor(tagView.context.getColor(R.color.text_color_dark))
        // Set padding
        val padding = DisplayUtils.dpToPx(4F, tagView.context).toInt()
        val paddingTopDown = DisplayUtils.dpToPx(1F, tagView.context).toInt()
        tagView.setPadding(padding, paddingTopDown, padding, paddingTopDown)
        // Set margins
        val margin = DisplayUtils.dpToPx(2F, tagView.context).toInt()
        // FlexboxLayout params, so the margins take effect only inside a FlexboxLayout parent. 2dp
        // on each side leaves 4dp between neighbouring tags.
        val flexboxParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        flexboxParams.setMargins(margin, margin, margin, margin)
        tagView.layoutParams = flexboxParams
        return tagView
    }

    /**
     * Creates coupon view from a string.
     *
     * @param coupon String that will be shown in the new coupon view.
     * @return A Text view with rounded corners and colors for Coupon UI
     */
    fun createCouponView(coupon: String): TextView {
        val couponView = TextView(context)
        couponView.text = coupon
        couponView.gravity = 13
        couponView.background = AppCompatResources.getDrawable(
            couponView.context, R.drawable.bg_product_detail_coupon
        )
        // Set text color
        couponView.setTextColor(couponView.context.getColor(R.color.text_color_dark))
        // Set padding
        val padding = DisplayUtils.dpToPx(10F, couponView.context).toInt()
        val paddingTopDown = DisplayUtils.dpToPx(1F, couponView.context).toInt()
        couponView.setPadding(padding, paddingTopDown, padding, paddingTopDown)
        // Set margins
        val margin = DisplayUtils.dpToPx(2F, couponView.context).toInt()
        val flexboxParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        flexboxParams.setMargins(margin, margin, margin, margin)
        couponView.layoutParams = flexboxParams
        return couponView
    }

    /**
     * Only expanding is tracked, and only when the clicked view carries the analytics tag key.
     * Collapsing sends no event.
     */
    override fun onClick(v: View?) {
        if (expanded) {
            collapse()
        } else {
            // Track User
            v
                ?.getTag(R.id.analytics_product_click_view_expandable_item_shipping)
                ?.toString()
                ?.let { label -> Analytics.setTrackEvent(label) }

            // Expand the view
            expand()
        }
    }

    /**
     * Sets the view for this item.
     *
     * @param view View of the child item.
     */
    fun setChildView(view: View) {
        // Replaces any earlier child. addView throws if the view already belongs to another
        // parent.
        childView = view
        binding.expandableRoot.removeAllViews()
        binding.expandableRoot.addView(childView)
    }

    /**
     * Sets a list of coupon values, create view for each one, and add them to the view.
     *
     * @param coupons List of strings with coupon values.
     */
    fun setCoupon(coupons: List<String>?) {
        // Shares binding.tag with setTag, so whichever is called last clears the other's views. A
        // null or empty list hides the row.
        binding.tag.visibility =
            if (coupons != null && coupons.isNotEmpty()) VISIBLE else GONE
        binding.tag.removeAllViews()
        coupons?.forEach {
            binding.tag.addView(createCouponView(it))
        }
    }

    /**
     * Sets the icon image view of the first layout.
     *
     * @param icon Drawable object with the expected image.
     */
    fun setIcon(icon: Drawable) {
        binding.collapseIcon.setImageDrawable(icon)
    }

    /**
     * Sets a list of tags values, create view for each one, and add them to the view. If list is empty, [binding.tag] will turn GONE
     *
     * @param tags List of strings with tag values.
     */
    fun setTag(tags: List<String>?) {
        // Null and empty lists are treated alike: the row is hidden and emptied.
        binding.tag.visibility = if (tags != null && tags.isNotEmpty()) VISIBLE else GONE
        binding.tag.removeAllViews()
        tags?.forEach {
            binding.tag.addView(createTagView(it))
        }
    }

    /**
     * Sets the text of the first layout
     *
     * @param text Text to set in this view.
     */
    fun setText(text: String) {
        binding.titleText.text = text
    }

    /**
     * Sets the type of view that will be shown.
     */
    fun setViewType(viewType: ExpandableViewStyle) {
        binding.collapseIcon.visibility = viewType.iconVisibility

        // Set text style
        binding.titleText.setTypeface(binding.titleText.typeface, viewType.textTypeFace)
        // Size is in sp, so it follows the user's font scale: 17f and 14f grow with larger system
        // text.
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType.textSize)
    }

    /**
     * Types of styles that can be applied to the view.
     */
    enum class ExpandableViewStyle(
        var iconVisibility: Int, var textTypeFace: Int, var textSize: Float
    ) {
        /**
         * View type without icon.
         */
        WITHOUT_ICON_BIG_TEXT(View.GONE, Typeface.NORMAL, 17f),

        /**
         * View type with icon and smaller text.
         */
        WITH_ICON_SMALL_TEXT(View.VISIBLE, Typeface.BOLD, 14f)
    }
}
