/*
 * Opens a ShopInfoFragment listing the international shipping destination countries when tapped.
 * It passes the countries map, the shop ids, the item ids and a tracking event through the
 * fragment arguments. Hosts that are not a FragmentActivity get nothing.
 */
package app.productdetail.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.productdetail.ui.ShopInfoFragment
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent
import util.FragmentShower

/**
 * On click listener [View.OnClickListener] for International Shipping
 *
 */
internal class InternationalShippingClickListener(
    private val countries: HashMap<RAMultiLang, HashSet<RAMultiLang>>,
    private val shopUrl: String?,
    private val shopId: String?,
    private val itemIds: List<String>?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context

        if (context is FragmentActivity) {
            val bundle = Bundle()
            bundle.putString("title", context.getString(R.string.shipping_country_title_txt))
            bundle.putString("contents", context.getString(R.string.shipping_country_using_text))
            bundle.putSerializable("key_countries", countries)
            bundle.putString("shop_url", shopUrl)
            bundle.putString("shop_id", shopId)
            // Only a list that is actually an ArrayList is stored; any other List implementation,
            // or null, stores null under this key.
            bundle.putStringArrayList("rat_item_id", itemIds as? ArrayList<String>)
            bundle.putSerializable(
                "key_product_detail_track_event",
                ProductDetailTrackEvent.ProductDetailFullScreenInternationalShippingDestination
            )
            val fragment = ShopInfoFragment()
            fragment.arguments = bundle
            FragmentShower.show(fragment, context.supportFragmentManager)
        }
    }
}
