/*
 * Full-screen dialog that shows HTML text in a WebView, with an optional title and a close button.
 * newInstance puts the title, the HTML and a ContentType into the arguments. onCreateView reads
 * them back, sets up the WebView for that type and loads the HTML through ViewUtils.
 * onCreateDialog makes the window edge-to-edge with white system bars before any view is created.
 * showOverlay replaces any dialog under its tag, adds the new one and, for product details, logs
 * an analytics event.
 */
package com.valvilio.shopping.common.ui.html

import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.EdgeToEdgeSupportUtil
import com.valvilio.shopping.common.ui.ViewUtils
import com.valvilio.shopping.databinding.DialogFullScreenProductDescriptionBinding
import com.valvilio.shopping.webview.DeeplinkableWebViewClient
import app.payment.ShopItemUiModel
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils

class FullScreenDescriptionDialog : DialogFragment() {
    enum class ContentType {
        PRODUCT_DETAIL,
    }

    private lateinit var binding: DialogFullScreenProductDescriptionBinding
    private var edgeToEdgeSupportUtil = EdgeToEdgeSupportUtil()

    /**
     * This must run before the HTML loads, so the client and settings apply to the first page.
     */
    private fun setupWebView(contentType: ContentType) {
        val settings: WebSettings = binding.webView.settings

        binding.webView.webViewClient = DeeplinkableWebViewClient()
        settings.javaScriptEnabled = true
        settings.defaultFontSize = resources.getInteger(R.integer.rk_web_view_default_font_size)
        settings.defaultTextEncodingName = "utf-8"
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

        if (contentType == ContentType.PRODUCT_DETAIL) {
            settings.setSupportZoom(true)
        } else {
            settings.setSupportZoom(false)
        }

        // Built-in controls enable pinch zoom wherever zoom is supported, and turning off
        // displayZoomControls hides the on-screen zoom buttons.
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        // The page starts at 50 percent scale. Overview mode and the wide viewport let pages wider
        // than the screen be shown zoomed out.
        binding.webView.setInitialScale(50)
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenProductDescriptionDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // This replaces the helper created when the field was set up, so the insets are
            // applied by a new instance.
            edgeToEdgeSupportUtil = EdgeToEdgeSupportUtil()
            edgeToEdgeSupportUtil.setupWindowInsets(window, R.color.white, R.color.white)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_full_screen_product_description, container, false
        )
        // With no arguments, the title and the WebView keep their layout defaults and no content
        // loads; only the close button is set up.
        val argument = arguments
        if (argument != null) {
            val content = argument.getString("key_product_description")
            val title = argument.getString("key_dialog_title")
            // The arguments must hold a non-null ContentType under this key, or the cast throws.
            val contentType =
                argument.getSerializable("key_content_type") as ContentType
            // A title that is null or empty hides the title view.
            if (title.isNullOrEmpty()) {
                binding.titleText.visibility = View.GONE
            } else {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = title
            }
            setupWebView(contentType)
            if (contentType == ContentType.PRODUCT_DETAIL) {
                ViewUtils.loadHtmlForType(
                    binding.webView,
                    content,
                    ViewUtils.ScreenType.PRODUCT_DETAILS
                )
            } else {
                ViewUtils.loadHtmlForType(
                    binding.webView,
                    content,
                    ViewUtils.ScreenType.HTML_DISPLAY_CONTENTS
                )
            }
        }
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        val TAG = FullScreenDescriptionDialog::class.java.simpleName

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment FullScreenDescriptionDialog.
         */
        fun newInstance(title: String?, message: String?, contentType: ContentType?) =
            FullScreenDescriptionDialog().apply {
                val args = Bundle()
                args.putString("key_product_description", message)
                args.putString("key_dialog_title", title)
                args.putSerializable("key_content_type", contentType)
                arguments = args
            }

        fun showOverlay(
            activity: FragmentActivity,
            title: String,
            description: String,
            shopUrl: String?,
            shopItem: ShopItemUiModel?,
            contentType: ContentType
        ) {
            val contentDialogFragment = this.newInstance(title, description, contentType)
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Any fragment already under this tag is removed in the same transaction, so after the
            // commit only the new dialog holds the tag.
            val previous =
                activity.supportFragmentManager.findFragmentByTag("overlay_full_screen_description_dialog")
            previous?.let { transaction.remove(it) }
            contentDialogFragment.setStyle(
                STYLE_NO_TITLE,
                0
            )
            transaction.add(
                contentDialogFragment,
                "overlay_full_screen_description_dialog"
            )
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, but the change can then be lost if the activity is restored.
            transaction.commitAllowingStateLoss()
            // Logging runs right after the commit, without waiting for the dialog to appear, and
            // only PRODUCT_DETAIL logs an event.
            when (contentType) {
                ContentType.PRODUCT_DETAIL -> {
                    // If shopItem is null, its shop id is passed as null, and buildPaths is given
                    // the null item.
                    val paramValues = SearchParamUtils.buildParams(
                        shopUrl,
                        shopItem?.shopId,
                        SearchParamUtils.buildPaths(shopItem)
                    )
                    AnalyticsTracker2.logEvent(
                        AnalyticsTracker2.Source.SHOP,
                        "shop_item_full-screen_product-description",
                        paramValues
                    )
                }
            }
        }
    }
}
