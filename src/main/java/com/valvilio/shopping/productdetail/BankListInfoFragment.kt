/*
 * Shows a bottom sheet listing issuer banks for shipping information and records an analytics
 * event while it is visible. onCreate copies the title, text, banks, shop data and event out of
 * the fragment arguments into fields, and onResume and setupView only read those fields. setupView
 * inflates the content layout, puts the text into a TextView and fills a two-column grid with the
 * banks' abbreviations.
 */
package com.valvilio.shopping.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.BasicBottomSheetDialogFragment
import com.valvilio.shopping.productdetail.ui.model.IssuerBankUIModel
import com.valvilio.shopping.search.GridSpacingItemDecoration

import tracking.AnalyticsTracker
import analytics.AnalyticsEvent
import analytics.AnalyticsEventBuilder

/**
 * A subclass of [BasicBottomSheetDialogFragment]  that allows us to show our bank list
 * for shipping information.
 */
class BankListInfoFragment : BasicBottomSheetDialogFragment() {

    companion object

    private var title: String? = null
    var contents: String? = null
    var issuerBanks: Array<IssuerBankUIModel>? = null
    var shopUrl: String? = null
    var shopId: String? = null
    var ratItemIds: List<String>? = null

    var event: AnalyticsEvent? = null

    override fun getTitle(): String {
        return title ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field stays null: the title becomes empty, nothing is tracked
        // and the list gets no adapter.
        arguments?.let {
            title = it.getString("title")
            contents = it.getString("contents")
            // as? yields null when the key is missing or holds another type, which leaves the bank
            // list without an adapter.
            issuerBanks = it.get("key_issuer_banks") as? Array<IssuerBankUIModel>
            shopUrl = it.getString("shop_url")
            shopId = it.getString("shop_id")
            ratItemIds = it.getStringArrayList("rat_item_id")
            event = it.get("key_product_detail_track_event") as? AnalyticsEvent
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the sheet sends the event again; an empty list
        // replaces missing item ids.
        event?.let {
            AnalyticsTracker.track(
                it, AnalyticsEventBuilder.build(
                    shopUrl,
                    shopId,
                    ratItemIds ?: arrayListOf()
                )
            )
        }
    }

    override fun setupView(
        title: ViewGroup?,
        linearLayout: LinearLayout
    ) {
        // Passing the parent lets the layout resolve its params, while attachToRoot false leaves
        // the attaching to the addView at the end.
        val content = LayoutInflater.from(context).inflate(R.layout.content_bank_info, title, false)
        val bankDescription = content.findViewById<TextView>(R.id.info)
        val bankListRecyclerView = content.findViewById<RecyclerView>(R.id.bank_list_recycler_view)

        bankDescription.text = contents
        val shippingBankAdapter =
            issuerBanks?.map { issuerBankUIModel -> issuerBankUIModel.abbreviation }
                ?.let { abbreviationList -> ShippingBankAdapter(abbreviationList) }
        bankListRecyclerView.adapter = shippingBankAdapter
        // Two columns: five banks lay out as rows of 2, 2 and 1.
        bankListRecyclerView.layoutManager =
            GridLayoutManager(
                context,
                2
            )
        bankListRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2, 0
            )
        )
        linearLayout.addView(content)
    }
}
