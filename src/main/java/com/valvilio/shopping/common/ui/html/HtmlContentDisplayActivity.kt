/*
 * Shows an HTML fragment from intent extras or saved state in a WebView, wrapped in a header and
 * footer taken from string resources. onCreate restores the fields, requires non-empty HTML and
 * loads it. onResume and onStart then report screen and shop page views from the same restored
 * fields. The companion keys are used both to read and to save state, so both sides must stay in
 * step.
 */
package com.valvilio.shopping.common.ui.html

import android.os.Bundle
import android.os.PersistableBundle
import android.util.Base64
import android.webkit.WebView
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.tracking.rat.buildShopCustomParameters
import com.valvilio.shopping.webview.DeeplinkableWebViewClient
import kotlinx.android.synthetic.main.activity_htmlcontents.webView

class HtmlContentDisplayActivity : BaseSplitActionBarActivity() {
    // extras
    private var htmlContents: String? = null
    private var appState: String? = null
    private var title: String? = null

    /**
     * Shop tracking data; a null or NONE shopInfoType suppresses the RAT page view in onResume.
     */
    private var shopInfoType: RATService.ShopInfoType? = null
    private var shopUrl: String? = null
    private var shopId: String? = null
    private var ratItemIds: Array<String>? = null

    /**
     * Joins header, content and footer, Base64-encodes their UTF-8 bytes without padding and loads
     * the result as base64 data; null content loads nothing.
     */
    private fun loadHtmlContent(webView: WebView, innerContent: String?) {
        if(innerContent != null) {
            val htmlBase64 = Base64.encodeToString((getString(R.string.html_header_product_detail) + innerContent + getString(
                R.string.html_footer_product_detail
            )).toByteArray(), Base64.NO_PADDING)

            webView.webViewClient = DeeplinkableWebViewClient(false)
            webView.loadData(htmlBase64, "text/html", "base64")
        }
    }

    /**
     * Copies each extra from the bundle into its field; a null bundle leaves the fields unchanged,
     * and a missing key yields null.
     */
    fun restoreFromBundle(bundle: Bundle?) {
        if (bundle != null) {
            htmlContents = bundle.getString(EXTRA_HTML_CONTENTS)
            title = bundle.getString(EXTRA_TITLE)
            appState = bundle.getString(APP_STATE)
            // Safe cast: an absent value, or one of another type, gives null instead of throwing.
            shopInfoType = bundle[SHOP_INFO_TYPE] as? RATService.ShopInfoType
            shopUrl = bundle.getString(SHOP_URL)
            shopId = bundle.getString(SHOP_ID)
            ratItemIds = bundle.getStringArray(RAT_ITEM_ID)
        }
    }

    override val customTitle: String?
        get() {
            return title
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras
        restoreFromBundle(intent?.extras ?: savedInstanceState)

        // The restore above reads savedInstanceState only when the intent has no extras at all;
        // otherwise intent extras win.
        setContentView(R.layout.activity_htmlcontents)

        // Throws IllegalStateException when the HTML is null or empty, so the activity fails
        // rather than showing a blank page.
        check(!(htmlContents == null || htmlContents?.isEmpty() == true)) { "No contents to show" }
        // JavaScript is enabled for the loaded content; zoom and its on-screen controls are turned
        // off.
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)
        webView.settings.displayZoomControls = false
        loadHtmlContent(webView, htmlContents)
    }

    override fun onResume() {
        super.onResume()
        // Each known appState maps to one screen name; any other value sends nothing.
        appState?.let {
            when (it) {
                APP_STATE_SHOP_PAYMENT -> {
                    GATrackingService.sendScreenView(this, "shop_payment")
                }
                APP_STATE_SHOP_POLICY -> {
                    GATrackingService.sendScreenView(this, "shop_policy")
                }
                APP_STATE_SHOP_SHIPPING -> {
                    GATrackingService.sendScreenView(this, "shop_shipping")
                }
                APP_STATE_SHOP_RETURN -> {
                    GATrackingService.sendScreenView(this, "shop_return")
                }
                APP_STATE_PRODUCT_SHIPPING -> {
                    GATrackingService.sendScreenView(this, "item_shipping_information")
                }
                APP_STATE_PRODUCT_PAYMENT -> {
                    GATrackingService.sendScreenView(this, "item_payment_information")
                }
                APP_STATE_PRODUCT_RETURN_POLICY -> {
                    GATrackingService.sendScreenView(this, "item_return_information")
                }
            }
        }

        // For NONE, this return leaves onResume; because this is the last block, only the RAT page
        // view is skipped.
        shopInfoType?.let{
            if (it == RATService.ShopInfoType.NONE) {
                return
            }

            // Item IDs default to an empty list when none were passed.
            RATService.sendPageView(
                RATService.PageGroup.SHOP,
                it.pgn,
                buildShopCustomParameters(shopUrl, shopId, ratItemIds?.toList() ?: ArrayList())
            )
        }
    }

    /**
     * Writes each field under the same key that restoreFromBundle reads it from.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putString(EXTRA_HTML_CONTENTS, htmlContents)
        outState.putString(EXTRA_TITLE, title)
        outState.putString(APP_STATE, appState)
        outState.putSerializable(SHOP_INFO_TYPE, shopInfoType)
        outState.putString(SHOP_URL, shopUrl)
        outState.putString(SHOP_ID, shopId)
        outState.putStringArray(RAT_ITEM_ID, ratItemIds)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onStart() {
        super.onStart()
        // Shop page tracking runs on every start, but only when appState is neither null nor
        // empty.
        if (!appState.isNullOrEmpty()) {
            App.get().tracker
                .trackShopPage(shopUrl, appState, null)
        }
    }

    companion object {
        /**
         * Keys used both for intent extras and for saved instance state.
         */
        const val EXTRA_HTML_CONTENTS = "extra_html_contents"
        const val EXTRA_TITLE = "extra_title"
        const val APP_STATE = "app_state"
        const val SHOP_INFO_TYPE = "shop_info_type"
        const val SHOP_URL = "shop_url"
        const val SHOP_ID = "shop_id"
        const val RAT_ITEM_ID = "rat_item_id"

        /**
         * Accepted appState values; onResume matches them exactly, including case and spaces.
         */
        const val APP_STATE_SHOP_PAYMENT = "Shop:payment"
        const val APP_STATE_SHOP_POLICY = "Shop:privacy policy"
        const val APP_STATE_SHOP_SHIPPING = "Shop:shipping"
        const val APP_STATE_SHOP_RETURN = "Shop:return policy"
        const val APP_STATE_PRODUCT_SHIPPING = "Product:shipping"
        const val APP_STATE_PRODUCT_PAYMENT = "Product:payment"
        const val APP_STATE_PRODUCT_RETURN_POLICY = "Product:return policy"
    }
}
