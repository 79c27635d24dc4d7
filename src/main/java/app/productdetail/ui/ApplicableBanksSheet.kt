/*
 * Shows a bottom sheet with a title, a description text and a two-column grid of issuer bank
 * abbreviations, and reports an analytics event each time the sheet resumes. onCreate copies all
 * inputs from a Bundle into nullable fields. populateContent and the tracking call then read those
 * fields. Any field whose key is missing stays null, and the code that reads it falls back: an
 * empty title, no adapter, or no event.
 */
package app.productdetail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AnalyticsTracker2
import app.payment.IssuerBankUIModel
import app.search3.GridSpacingItemDecoration
import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent
import calnefen.SearchParamUtils.buildParams
import app.ui.BottomSheetBase
import app.ui.setViewTag
import com.valvilio.shopping.R

/**
 * Bottom sheet listing issuer bank abbreviations, with an analytics event sent each time the sheet
 * resumes.
 */
class ApplicableBanksSheet : BottomSheetBase() {
    private var title: String? = null
    private var contents: String? = null
    private var issuerBanks: Array<IssuerBankUIModel>? = null
    private var shopUrl: String? = null
    private var shopId: String? = null
    private var ratItemIds: ArrayList<String>? = null
    private var trackEvent: ProductDetailTrackEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over arguments when it holds these keys; when both are null
        // every field stays null.
        val bundle = savedInstanceState?.takeIf { it.containsKey(KEY_TITLE) } ?: arguments
        bundle?.let {
            title = it.getString(KEY_TITLE)
            contents = it.getString(KEY_CONTENTS)
            @Suppress("DEPRECATION")
            issuerBanks = it.get(KEY_ISSUER_BANK) as? Array<IssuerBankUIModel>
            shopUrl = it.getString(KEY_SHOP_URL)
            shopId = it.getString(KEY_SHOP_ID)
            ratItemIds = it.getStringArrayList(KEY_RAT_ITEM_ID)
            @Suppress("DEPRECATION")
            trackEvent = it.get(KEY_PRODUCT_DETAIL_TRACK_EVENT) as? ProductDetailTrackEvent
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the sheet sends the event again.
        trackSheetShown()
    }

    private fun trackSheetShown() {
        // Without a track event nothing is sent, even when the shop URL and item ids are present.
        val event = trackEvent ?: return
        // A null shop URL or shop id is passed through as null, while missing item ids become an
        // empty list.
        val buildParams = buildParams(
            shopUrl,
            shopId,
            ratItemIds ?: arrayListOf()
        )
        // The event is always sent under the SHOP category, with its page name taken from the
        // track event's pgn.
        AnalyticsTracker2.track(
            AnalyticsTracker2.Category.SHOP,
            event.pgn,
            buildParams
        )
    }

    override fun getContentDescription(): String = "product_detail_applicable_banks_sheet"

    /**
     * A null title is shown as an empty string instead of failing.
     */
    override fun getTitle(): String = title.orEmpty()

    override fun getTitleDescription(): String = "product_detail_applicable_banks_title_label"

    override fun populateContent(container: ViewGroup?, contentLayout: LinearLayout) {
        // The layout is inflated against the container for its layout params but not attached,
        // because it is added to contentLayout at the end.
        val view = LayoutInflater.from(context).inflate(
            R.layout.product_detail_applicable_banks_layout,
            container,
            false
        )
        val descriptionView = view.findViewById<TextView>(R.id.tv_bank_transfer_desc)
        val listingView = view.findViewById<RecyclerView>(R.id.rv_bank_logo_list)
        descriptionView.text = contents
        listingView.setViewTag("product_detail_applicable_banks_list")
        // Only each bank's abbreviation reaches the adapter. When issuerBanks is null the adapter
        // is null, so the grid renders no items.
        listingView.adapter = issuerBanks?.map { it.abbreviation }?.let {
            ApplicableBanksAdapter(it)
        }
        // With two columns, five banks fill three rows and the last row holds one item.
        listingView.layoutManager = GridLayoutManager(context, 2)
        listingView.addItemDecoration(GridSpacingItemDecoration(0))
        contentLayout.addView(view)
    }

    /**
     * These keys must match the ones the sheet's caller writes into the arguments; KEY_TITLE also
     * decides which bundle onCreate reads.
     */
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CONTENTS = "contents"
        private const val KEY_ISSUER_BANK = "key_issuer_banks"
        private const val KEY_PRODUCT_DETAIL_TRACK_EVENT = "key_product_detail_track_event"
        private const val KEY_SHOP_URL = "shop_url"
        private const val KEY_SHOP_ID = "shop_id"
        private const val KEY_RAT_ITEM_ID = "rat_item_id"
    }
}
