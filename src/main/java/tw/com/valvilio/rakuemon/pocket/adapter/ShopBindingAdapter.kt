/*
 * Binding adapters that generated data-binding code calls for the named layout attributes, turning
 * bound values into visibility, a Glide-loaded logo and formatted HTML text. @JvmStatic on each
 * method gives the binding code a static method to call on this object.
 */
package tw.com.valvilio.rakuemon.pocket.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.JvmStatic
import tw.com.valvilio.rakuemon.R

object ShopBindingAdapter {

    @BindingAdapter("visibleGone")
    @JvmStatic
    fun setVisibleGone(view: View, show: Boolean) {
        // GONE also removes the view from layout, unlike the INVISIBLE used for the expiring image
        // below.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @BindingAdapter("showImgExpiringOrderItem")
    @JvmStatic
    fun showExpiringOrderItemImage(view: ImageView, expiringOrderItemCount: Int) {
        // A count of zero or below hides the icon but keeps its space in the layout.
        if (expiringOrderItemCount > 0) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    @BindingAdapter("showImgShopUrl")
    @JvmStatic

    fun loadShopLogo(view: ImageView, url: String?) {

        // The same default drawable is passed to both error and placeholder. A null url is loaded as an empty
        // string.
        Glide.with(view.context)
                .load(url ?: "")
                .apply(RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.shoplogo_default)
                        .placeholder(R.drawable.shoplogo_default))
                .into(view)
    }

    @BindingAdapter("showPocketOrderItemCount")
    @JvmStatic
    fun setPocketOrderItemCount(view: TextView, totalCount: Int) {
        // The resource is a format string that receives totalCount, and the result is parsed as
        // HTML so markup in the resource styles the text; for example, with a count of 3 the
        // resource's format slot is filled with 3.
        view.text = Html.fromHtml(String.format(view.context.resources.getString(R.string.pocket_shop_orderItemCount), totalCount))
    }

}
