/*
 * Shows a bottom sheet with an explanatory text and a list of shipping destinations grouped by
 * continent, and tracks an analytics event each time it resumes. onCreate fills the fields from
 * the saved state or the arguments. onSaveInstanceState writes the arguments back, so the same
 * keys are present after the fragment is recreated. setupView then builds the text and the list
 * from those fields.
 */
package com.valvilio.shopping.productdetail

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.BasicBottomSheetDialogFragment
import jp.co.valvilio.api.globalmall.model.MultiLang
import tracking.AnalyticsEvent
import tracking.AnalyticsEventBuilder
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet

class CountryListInfoFragment : BasicBottomSheetDialogFragment() {

    private var title: String? = null
    var contents: String? = null
    var countries: TreeMap<MultiLang, TreeSet<MultiLang>>? = null
    var shopUrl: String? = null
    var shopId: String? = null
    var ratItemIds: List<String>? = null
    var trackEvent: AnalyticsEvent? = null

    /**
     * An absent "title" entry yields an empty title rather than null.
     */
    override fun getTitle(): String {
        return title ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state, when present, is read instead of the arguments; the two hold the same
        // keys because onSaveInstanceState copies the arguments into it.
        val args = savedInstanceState ?: arguments
        args?.let {
            title = it.getString("title")
            contents = it.getString("contents")
            // The safe cast yields null when the key is missing or holds another type, and
            // setupView then shows no country list.
            countries =
                it.get("key_countries") as? TreeMap<MultiLang, TreeSet<MultiLang>>
            shopUrl = it.getString("shop_url")
            shopId = it.getString("shop_id")
            ratItemIds = it.getStringArrayList("rat_item_id")
            trackEvent =
                it.get("key_product_detail_track_event") as? AnalyticsEvent
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole arguments bundle is saved, not the current field values, so any later changes
        // to the public fields are not kept across recreation.
        arguments?.let { outState.putAll(it) }
    }

    override fun onResume() {
        super.onResume()
        // Nothing is tracked unless an event was passed in; missing item ids are sent as an empty
        // list.
        trackEvent?.also {
            AnalyticsTracker.track(
                it,
                AnalyticsEventBuilder.build(shopUrl, shopId, ratItemIds ?: ArrayList())
            )
        }
    }

    override fun setupView(parent: ViewGroup?, container: LinearLayout) {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.dialog_international_shipping_list_view, parent, false
        )

        val infoTextView = contentView.findViewById<TextView>(R.id.info)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.countries)

        infoTextView.text = contents
        // Each map entry becomes one row, in the map's key order; when countries is null the
        // adapter is null and the list stays empty.
        val countryListAdapter =
            countries?.entries?.map { ContinentCountryPair(it.key, it.value) }?.let { ShippingCountryAdapter(it) }
        recyclerView.adapter = countryListAdapter
        recyclerView.isNestedScrollingEnabled = false
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = llm

        container.addView(contentView)
    }
}
