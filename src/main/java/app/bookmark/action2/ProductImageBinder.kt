/*
 * Loads a product image sized for a two-column grid tile, or clears the view when no URL is given.
 */
package app.bookmark.action2

import android.content.res.Resources
import android.widget.ImageView
import app.productdetail.ui.buildResizedUrl
import coil.load
import com.valvilio.shopping.R

object ProductImageBinder {

    @JvmStatic
    fun bindProductImage(view: ImageView, imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            val spacing = view.resources.getDimensionPixelSize(R.dimen.product_card_opt_2_spacing)
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // Two tiles and three gaps share the screen width. For example, 1080 px with 16 px
            // spacing gives (1080 - 48) / 2 = 516 px.
            val tileSize = (screenWidth - (spacing * 3)) / 2
            val resizedUrl = buildResizedUrl(tileSize, tileSize, imageUrl)
            view.load(resizedUrl)
            view.setBackgroundResource(R.drawable.product_card_opt_2_cart_button_content_desc)
        } else {
            view.load(null)
        }
    }
}
