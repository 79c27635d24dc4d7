package com.valvilio.shopping.productdetail

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.BasicBottomSheetDialogFragment

import tracking.AnalyticsTracker
import analytics.AnalyticsEvent
import analytics.AnalyticsEventBuilder

/**
 * A subclass of [BasicBottomSheetDialogFragment]  that allows us to show any info
 */
class ContentInfoFragment : BasicBottomSheetDialogFragment() {

    companion object

    var contents: String? = null
    var contentType: ContentType? = null

    var shopUrl: String? = null
    var shopId: String? = null
    var ratItemIds: List<String>? = null

    /**
     * An empty string means the sheet shows no header text.
     */
    override fun getTitle(): String {
        return ""
    }

    /**
     * The content type to differentiate readable content
     *
     * Try to add each special type of content to make it easier to add ad hoc
     * content processing logic for each type of content see
     * [trackPointUsage] where we track the
     * [AnalyticsEvent.ProductDetailFullScreenPointUsage]
     * @property POINT_USAGE_INFO specific content type where the content
     * relates to point usage
     */
    enum class ContentType {
        POINT_USAGE_INFO
    }

    /**
     * [AnalyticsEvent.ProductDetailFullScreenPointUsage] should only be sent when the
     * content type is [ContentType.POINT_USAGE_INFO]
     * @param shopUrl the shop url of the product
     * @param shopId the shop id of the product
     * @param ratItemIds list of the RAT item ids of the product
     */
    fun trackPointUsage(shopUrl: String?, shopId: String?, ratItemIds: List<String>?) {
        when (contentType) {
            ContentType.POINT_USAGE_INFO -> AnalyticsTracker.track(
                AnalyticsEvent.ProductDetailFullScreenPointUsage,
                AnalyticsEventBuilder.build(shopUrl, shopId, ratItemIds ?: arrayListOf())
            )
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state takes precedence over the fragment arguments.
        val bundle = savedInstanceState ?: arguments
        if (bundle != null) {
            contents = bundle.getString("contents")
            shopUrl = bundle.getString("shop_url")
            shopId = bundle.getString("shop_id")
            ratItemIds = bundle.getStringArrayList("rat_item_id")

            // Enums are Serializable. A missing or mismatched value gives null, which disables
            // tracking.
            contentType =
                bundle.getSerializable("key_content_type") as? ContentType
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so reopening the same sheet is tracked again.
        trackPointUsage(shopUrl, shopId, ratItemIds)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Saved under the same keys that onCreate reads, so the text and tracking data survive
        // recreation.
        arguments?.let { savedInstanceState.putAll(it) }
        savedInstanceState.putString("contents", contents)
    }

    override fun setupView(title: ViewGroup?, linearLayout: LinearLayout) {
        val description = LayoutInflater.from(context).inflate(R.layout.content_info, title, false)
        val info = description.findViewById<TextView>(R.id.info)
        // contents is rendered as HTML markup. Compact mode separates block elements with single
        // line breaks.
        info.text = Html.fromHtml(contents, Html.FROM_HTML_MODE_COMPACT)
        linearLayout.addView(description)
    }
}
