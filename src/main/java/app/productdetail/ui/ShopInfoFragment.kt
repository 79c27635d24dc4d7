/*
 * Shows a bottom sheet with a title, a text body and an optional list of RAMultiLang keys with
 * their value sets. Every value comes from the fragment arguments or from saved state, and saved
 * state holds a copy of those arguments. Each resume sends a shop screen analytics event.
 * populateContent inflates the layout and fills it from the stored fields.
 */
package app.productdetail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent
import calnefen.SearchParamUtils.buildParams
import app.tracking.AnalyticsTracker2
import app.ui.BottomSheetBase
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.shopping.R

class ShopInfoFragment : BottomSheetBase() {

    private var title: String? = null
    private var contents: String? = null
    private var countries: HashMap<RAMultiLang, HashSet<RAMultiLang>>? = null

    private var shopUrl: String? = null
    private var shopId: String? = null
    private var ratItemIds: ArrayList<String>? = null

    private var productDetailTrackEvent: ProductDetailTrackEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (savedInstanceState ?: arguments)?.let {
            title = it.getString(TITLE)
            contents = it.getString(CONTENTS)
            @Suppress("UNCHECKED_CAST")
            countries = it[KEY_COUNTRIES] as? HashMap<RAMultiLang, HashSet<RAMultiLang>>
            shopUrl = it.getString(SHOP_URL)
            shopId = it.getString(SHOP_ID)
            ratItemIds = it.getStringArrayList(RAT_ITEM_ID)
            productDetailTrackEvent = it[KEY_PRODUCT_DETAIL_TRACK_EVENT] as? ProductDetailTrackEvent
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments so that onCreate can read the same keys after the fragment is
        // recreated.
        arguments?.let { outState.putAll(it) }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, but only when a track event was supplied; missing item ids become
        // an empty list.
        productDetailTrackEvent?.let {
            AnalyticsTracker2.trackEvent(AnalyticsTracker2.Screen.SHOP, it.pgn, buildParams(shopUrl, shopId, ratItemIds ?: ArrayList()))
        }
    }

    /**
     * A missing title shows as an empty string.
     */
    override fun getTitle(): String = title ?: ""

    override fun populateContent(container: ViewGroup?, contentLayout: LinearLayout) {
        val view = LayoutInflater.from(context).inflate(R.layout.shop_info_layout, container, false)
        val contents = view.findViewById<TextView>(R.id.contents)
        val countryList = view.findViewById<RecyclerView>(R.id.country_list)
        contents.text = this.contents
        // Without countries the adapter stays null; otherwise the rows follow the HashMap's
        // iteration order, which is not fixed.
        countryList.adapter = countries?.let { countries -> ContinentCountryAdapter(countries.map { ContinentCountryPair(it.key, it.value) }) }
        countryList.isNestedScrollingEnabled = false
        countryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        contentLayout.addView(view)
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENTS = "contents"
        private const val KEY_COUNTRIES = "key_countries"

        private const val SHOP_URL = "shop_url"
        private const val SHOP_ID = "shop_id"
        private const val RAT_ITEM_ID = "rat_item_id"

        private const val KEY_PRODUCT_DETAIL_TRACK_EVENT = "key_product_detail_track_event"
    }
}
