/*
 * Inflates a layout holding two WebViews and fills them from product models. bindShopItem loads
 * the description HTML into one WebView and wires the thumbnail click, and
 * setProductLegalInformation loads the sub-description HTML into the other. Both WebViews pass
 * through configureWebView before any HTML is loaded. A missing description hides the media
 * section, and blank legal HTML hides the legal section. The nested clients either log page
 * console output or refuse every navigation.
 */
package com.valvilio.shopping.productdetail.viewhelper

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.valvilio.shopping.databinding.ViewProductDescriptionBinding
import com.valvilio.shopping.R
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.HiddenSettings
import text.html.HtmlTextUtil
import app.productdetail.navigation.FullScreenDescriptionClickListener
import app.payment.ShopItemUiModel
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import com.valvilio.shopping.common.ui.ViewUtils
import webview.urlloading.ActionHandler

/**
 * View showing a product's description and legal information
 */
class ProductDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Binded layout
     */
    var binding: ViewProductDescriptionBinding

    init {
        // Inflate and bind views
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With attachToRoot true, the layout's views are added directly under this LinearLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_product_description, this, true)
        // Set layout orientation to vertical
        orientation = VERTICAL
    }

    /**
     * Apply the common settings to a webview
     */
    private fun configureWebView(webView: WebView) {
        // Starts pages at 50 percent scale; together with useWideViewPort and loadWithOverviewMode
        // set below, content is laid out at its viewport width and zoomed out to fit.
        webView.setInitialScale(50)
        webView.settings.let {
            val initialFontSize = resources.getInteger(R.integer.default_text_size)
            it.defaultFontSize = initialFontSize
            // Scripts inside the loaded description and legal HTML are allowed to run.
            it.javaScriptEnabled = true
            it.defaultTextEncodingName = "utf-8"
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            it.displayZoomControls = false
            it.loadWithOverviewMode = true
            it.useWideViewPort = true

            // Console logging is attached only when the debug settings are not HiddenSettings.
            if (DebugSettingsHolder.settings !is HiddenSettings) {
                webView.webChromeClient = ConsoleLogChromeClient()
            }
        }
    }

    /**
     * Load the content to view
     */
    fun bindShopItem(item: ShopItemUIModel, smartPhoneCouponOptionPath: String?, includeBridgeJson: Boolean) {
        // With no description HTML, the whole media section is hidden and the thumbnail gets no
        // click listener.
        if (item.descriptionHtml != null) {
            binding.descriptionWebView.let {
                configureWebView(it)
                // includeBridgeJson selects ActionHandler(true); otherwise
                // UrlBlockingWebViewClient is used, which cancels every navigation from the page.
                ViewUtils.loadHtmlWithClient(
                    it,
                    item.descriptionHtml,
                    ViewUtils.ScreenType.PRODUCT_DETAILS,
                    if (includeBridgeJson) ActionHandler(true) else UrlBlockingWebViewClient()
                )
            }

            binding.thumbnailImage.setOnClickListener(
                FullScreenDescriptionClickListener(
                    item,
                    smartPhoneCouponOptionPath
                )
            )
        } else {
            binding.mediaLayout.visibility = View.GONE
        }
    }

    fun setProductIdentityTag(productInfo: ShopItemUiModel) {
        binding.identityTagView.setShopItem(productInfo)
    }


    fun setProductLegalInformation(productInfo: ShopItemUiModel) {
        val html = productInfo.subDescriptionHtml
        // Visibility of the legal section follows HtmlTextUtil.isBlankHtml, so markup with no real
        // content hides it.
        if (!HtmlTextUtil.isBlankHtml(html)) {
            binding.rootLayout.visibility = View.VISIBLE

            val webView = binding.secondaryWebView
            configureWebView(webView)
            // The legal WebView always uses ActionHandler(true), whatever bindShopItem was given.
            ViewUtils.loadHtmlWithClient(webView, html, ViewUtils.ScreenType.UNDEFINED, ActionHandler(true))
        } else {
            binding.rootLayout.visibility = View.GONE
        }
    }

    class ConsoleLogChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.d(
                "WebView_JS",
                "[${consoleMessage.messageLevel()}] ${consoleMessage.message()} @ line ${consoleMessage.lineNumber()}"
            )
            // Returning true marks the message as handled after it is written to the debug log.
            return true
        }
    }

    class UrlBlockingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true for every request keeps the WebView on the HTML it was given, so
            // tapped links go nowhere.
            return true
        }
    }

    companion object {
        /**
         * Passed as defStyle, 0 means no default style attribute is applied.
         */
        private const val DEFAULT_FLAG = 0

    }
}
