/*
 * Static adapters that forward values to an ExpandableView. They are annotated JvmStatic so that
 * Java or binding code can call them as plain static methods.
 */
package app.productdetail.binding

import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.viewhelper.ExpandableView

object ExpandableViewBindingAdapters {

    @JvmStatic
    fun setCoupons(view: ExpandableView, couponList: List<String>?) {
        val couponsContainer = view.findViewById<FlexboxLayout>(R.id.expandable_post_purchase_coupons)
        // A null or empty list only hides the coupons container. setCoupon is called only for a
        // non-empty list.
        if (!couponList.isNullOrEmpty()) {
            view.setCoupon(couponList)
            couponsContainer.visibility = View.VISIBLE
        } else {
            couponsContainer.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setIcon(view: ExpandableView, value: Drawable) {
        view.setIcon(value)
    }

    @JvmStatic
    fun setText(view: ExpandableView, value: String) {
        view.setText(value)
    }

    @JvmStatic
    fun setSmallIconTextType(view: ExpandableView) {
        view.setViewType(ExpandableView.ExpandableViewStyle.WITH_ICON_SMALL_TEXT)
    }
}
