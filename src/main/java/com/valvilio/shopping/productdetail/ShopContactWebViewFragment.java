package com.valvilio.shopping.productdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher;
import com.valvilio.shopping.webview.DeeplinkableWebViewClient;
import com.valvilio.shopping.webview.WebViewFragment;

/**
 * Fragment showing the shop contact form in a WebView
 */
public class ShopContactWebViewFragment extends WebViewFragment {
    public String shopUrl;
    public String url;

    public static ShopContactWebViewFragment newInstance(String shopUrl, String url) {
        final ShopContactWebViewFragment fragment = new ShopContactWebViewFragment();
        final Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("shop_url", shopUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            this.url = args.getString("URL");
            shopUrl = args.getString("shop_url");
        }
        // The client is installed before super.onCreateView so the WebView created there uses it
        // for the first load.
        super.setWebViewClient(new DeeplinkableWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Contact-page links are loaded in place and consumed, so they never reach the
                // deeplink handling below.
                if (MallConfigManager.INSTANCE.getUrlTypeMatcher().getUrlType(url) == URLTypeMatcher.URLType.SHOP_CONTACT) {
                    view.loadUrl(url);
                    return true;
                }

                // Going back from the contact page to the shop info page closes the screen, so the
                // user does not land on a second copy of that page.
                if (shouldFinishOnNavigation(ShopContactWebViewFragment.this, view, url)) {
                    // The activity may already be detached when a navigation callback fires, so
                    // finish is called only when it is still present.
                    if (ShopContactWebViewFragment.this.getActivity() != null) {
                        ShopContactWebViewFragment.this.getActivity().finish();
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns whether the navigation goes from the contact page back to the shop info page,
     * in which case the activity is finished instead of loading that page again.
     */
    public static boolean shouldFinishOnNavigation(
            final ShopContactWebViewFragment fragment,
            final WebView view,
            final String url) {
        return fragment.isReturnToShopInfo(view, url);
    }

    @Override
    public void reload() {
        // The view and cache are cleared before reloading so the form comes back fresh instead of
        // from cache.
        binding.webView.clearView();
        binding.webView.clearCache(true);
        loadWebView(binding.webView, url, getWebViewClient());
    }

    public final boolean isReturnToShopInfo(final WebView view, final String destinationUrl) {
        // The activity should exit when the previous history entry is the contact page
        // and the destination is the shop info page, both compared without scheme.
        StringBuilder shopInfoModulePageUrlBuilder = new StringBuilder();
        shopInfoModulePageUrlBuilder.append("www.shopping-mall.example/shop/");
        shopInfoModulePageUrlBuilder.append(shopUrl);
        shopInfoModulePageUrlBuilder.append("/info/");
        String shopInfoModulePageUrl = shopInfoModulePageUrlBuilder.toString();

        // contact page url with scheme removed
        String contactBaseUrl = stripScheme(url);
        // getting destinationUrl with scheme removed
        String destinationUrlSchemeLess = stripScheme(destinationUrl);
        // get WebView history
        WebBackForwardList historyBackForwardList = view.copyBackForwardList();
        // With no previous entry this stays empty, and the check below then returns false.
        String previousHistoryUrl = "";

        // is with at least one loaded page in webview history, and at least one url prior to current page?
        if (historyBackForwardList.getCurrentIndex() > 0) {
            // url of the previous history entry
            previousHistoryUrl = stripScheme(historyBackForwardList.getItemAtIndex(
                    historyBackForwardList.getCurrentIndex() - 1).getUrl());
        }

        // The previous entry only has to start with the contact URL, so contact URLs with extra
        // query parameters still match; the destination has to equal the info URL exactly.
        return !TextUtils.isEmpty(previousHistoryUrl) && previousHistoryUrl.startsWith(contactBaseUrl)
                && !TextUtils.isEmpty(destinationUrlSchemeLess) && destinationUrlSchemeLess.equals(shopInfoModulePageUrl);
    }

    public final String stripScheme(String input) {
        return input.replace("https://", "").replace("http://", "");
    }
}
