package app.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.valvilio.shopping.R

/**
 * The detail page's line under the shipping row: where the item ships, and the link to all the
 * countries it ships to abroad. ShippingRegionsUpdater fills it from the shop's shipping methods.
 */
class ShippingRegionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** The views of view_shipping_regions. */
    class Binding(val textView: TextView, val showAllLink: TextView)

    val binding: Binding

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_shipping_regions, this)
        binding = Binding(findViewById(R.id.textView), findViewById(R.id.showAllLink))
    }
}
