/*
 * Shows HTML content in a full-screen dialog whose WebView can be pinch-zoomed. onCreateView reads
 * the content, an optional title and a ContentType from the fragment arguments, so the caller must
 * supply those arguments before the dialog is shown. It binds the views with ButterKnife,
 * configures the WebView, and then hands the content to ViewUtils.loadHtmlContent. The ContentType
 * decides which screen type ViewUtils receives.
 */
package com.valvilio.shopping.common.ui.html;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.ViewUtils;
import com.valvilio.shopping.webview.DeeplinkableWebViewClient;

/**
 * DialogFragment for full screen zoomable html display
 */
public class FullScreenZoomableDescriptionDialog extends DialogFragment {
    public static final String TAG = FullScreenZoomableDescriptionDialog.class.getSimpleName();
    @BindView(R.id.full_screen_dialog_webview)
    public WebView mWebView;
    @BindView(R.id.title)
    public TextView mTitleView;

    @OnClick(R.id.btn_close)
    public void closeBtnOnClicked(View view) {
        // Closing only dismisses the fragment; no result is returned to the caller.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title style with a no-title theme makes the dialog fill the screen without a
        // system title bar; any title is shown through mTitleView instead.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.full_screen_zoomable_description_dialog,
                container, false);
        // Binding has to run before mTitleView and mWebView are touched below, because both stay
        // null until then.
        ButterKnife.bind(this, rootView);
        String content = getArguments().getString("key_product_description");
        String dialogTitle = getArguments().getString("key_dialog_title");
        // A missing content type comes back as null and takes the else branch below, as
        // POINT_USAGE_INFO and BOGO_USAGE_INFO do.
        ContentType contentType = (ContentType) getArguments().getSerializable("key_content_type");

        // A null or empty title removes the title view from the layout, so no blank space is left.
        if (!TextUtils.isEmpty(dialogTitle)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(dialogTitle);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        DeeplinkableWebViewClient webViewClient = new DeeplinkableWebViewClient();
        mWebView.setWebViewClient(webViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultFontSize(rootView.getContext().getResources().
                getInteger(R.integer.medium_font_size_for_webview));
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NORMAL);

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom keeps pinch zooming, and this line hides the on-screen zoom buttons.
        mWebView.getSettings().setDisplayZoomControls(false);
        // The WebView clamps a 1 percent initial scale to its smallest zoom. Together with
        // overview mode and a wide viewport, the page opens fitted to the screen width.
        mWebView.setInitialScale(1);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);

        // Only PRODUCT_DETAIL gets the product-details screen type; every other case uses the
        // generic HTML display type.
        if (contentType == ContentType.PRODUCT_DETAIL) {
            ViewUtils.loadHtmlContent(mWebView, content, ViewUtils.ScreenType.PRODUCT_DETAILS);
        } else {
            ViewUtils.loadHtmlContent(mWebView, content, ViewUtils.ScreenType.HTML_DISPLAY_CONTENTS);
        }

        return rootView;
    }

    /**
     * ENUM class for different types of htmls
     */
    public enum ContentType {
        PRODUCT_DETAIL,
        POINT_USAGE_INFO,
        BOGO_USAGE_INFO
    }
}
