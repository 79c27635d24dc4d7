/*
 * Shows a mall home page in a web view together with a header, a search button and a category
 * button. newInstance stores the url and client, and onCreateView then adds the header behaviour
 * on top of the parent fragment's view. On API 19 and later a navigation toolbar is embedded as
 * the web view's title bar, and the header slides in and out as the page scrolls. On older
 * versions the web view is laid out below the action bar instead. Once layout has run, both
 * buttons get larger touch areas, and taps open search suggestions or category selection, while
 * reload fetches the configured home URL afresh.
 */
package com.valvilio.shopping.home.mobilewebhome;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.R;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.ui.TouchDelegateComposite;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.SearchSuggestActivity;
import com.valvilio.shopping.search.filter.CategorySelectActivityAB;
import com.valvilio.shopping.webview.WebViewFragment;
import com.valvilio.shopping.webview.WebViewWithTitle;

import java.util.Locale;

public class HomeWebViewFragment extends WebViewFragment {
    /**
     * The url goes into the arguments bundle under "url", which Android keeps when it recreates
     * the fragment, while the client is set on this instance only.
     */
    public static HomeWebViewFragment newInstance(WebViewClient client, String url) {
        HomeWebViewFragment fragment = new HomeWebViewFragment();
        fragment.setWebViewClient(client);
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the url straight into the web view; the webViewClient argument is not used here.
     */
    @Override
    protected final void loadUrlIntoView(WebView webViewContent, String url, WebViewClient webViewClient) {
        webViewContent.loadUrl(url);
    }

    /**
     * The parent view is created first; headerBar, webView, activity and both buttons are
     * inherited fields used throughout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        // 0 is View.VISIBLE, so the header starts shown on every version.
        headerBar.setVisibility(0);
        // On API 19 and later the toolbar scrolls with the page as the web view's embedded title
        // bar; older versions keep the page under a fixed bar.
        if (Build.VERSION.SDK_INT >= 19) {
            View embeddedToolbar = activity.getLayoutInflater().inflate(com.valvilio.shopping.R.layout.activity_home_navigation_bar, null);
            // -1 is MATCH_PARENT, so the toolbar spans the full width at the action bar height
            // from resources.
            embeddedToolbar.setLayoutParams(new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelSize(com.valvilio.shopping.R.dimen.action_bar_height)));
            webView.setEmbeddedTitleBar(embeddedToolbar);
            webView.setOnScrollChangedCallback(new WebViewWithTitle.OnScrollChangedCallback() {
                // Shows the header near the top or when scrolling up, hides it when scrolling down
                @Override
                public final void onScrolled(int newT, int oldT) {
                    Animation slideIn;
                    Animation slideOut;
                    // Within 100 px of the top the header is always shown; further down the
                    // direction decides, so a scroll from 250 to 300 hides it, 300 to 280 shows
                    // it, and equal values change nothing.
                    if (newT < 100) {
                        // The visibility checks keep the slide animation from restarting on every
                        // scroll event while the header is already in the wanted state.
                        if (headerBar.getVisibility() != 0) {
                            slideIn = AnimationUtils.loadAnimation(activity, R.anim.abc_slide_in_top);
                            headerBar.startAnimation(slideIn);
                            headerBar.setVisibility(0);
                        }
                    } else if (newT > oldT) {
                        if (headerBar.getVisibility() != 8) {
                            slideOut = AnimationUtils.loadAnimation(activity, R.anim.abc_slide_out_top);
                            headerBar.startAnimation(slideOut);
                            // 8 is View.GONE.
                            headerBar.setVisibility(8);
                        }
                    } else if (oldT > newT && headerBar.getVisibility() != 0) {
                        slideIn = AnimationUtils.loadAnimation(activity, R.anim.abc_slide_in_top);
                        headerBar.startAnimation(slideIn);
                        headerBar.setVisibility(0);
                    }
                }
            });
        } else {
            // Place the web view below the header bar
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            // 3 is RelativeLayout.BELOW and 12 is ALIGN_PARENT_BOTTOM, so the web view spans from
            // under the action bar to the bottom of its parent.
            lp.addRule(3, com.valvilio.shopping.R.id.action_bar);
            lp.addRule(12);
            webView.setLayoutParams(lp);
        }
        // Enlarge the touch areas of the header buttons
        headerBar.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after layout, when getHitRect returns real bounds; a
                // view holds only one TouchDelegate, so both delegates are gathered in the
                // composite set on headerBar.
                TouchDelegateComposite touchDelegateGroup = new TouchDelegateComposite(headerBar);
                Rect bounds = new Rect();
                categoryButton.getHitRect(bounds);
                // Bounds are in pixels: the category area is stretched to the left and top edges,
                // 6 px lower and 32 px further right.
                bounds.bottom += 6;
                bounds.top = 0;
                bounds.right += 32;
                bounds.left = 0;
                touchDelegateGroup.addDelegate(new TouchDelegate(bounds, categoryButton));
                Rect boundsSearch = new Rect();
                searchButton.getHitRect(boundsSearch);
                // The search area gains 16 px below, 6 px above and 32 px on the right, and
                // reaches the left edge.
                boundsSearch.bottom += 16;
                boundsSearch.top -= 6;
                boundsSearch.right += 32;
                boundsSearch.left = 0;
                touchDelegateGroup.addDelegate(new TouchDelegate(boundsSearch, searchButton));
                headerBar.setTouchDelegate(touchDelegateGroup);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search suggestions in the fixed global mode; the fade transition must be
                // set right after startActivity to replace the default animation.
                Intent intent = new SearchSuggestActivity.IntentBuilder(SearchMode.FIX_GLOBAL).buildIntent(activity);
                HomeWebViewFragment.this.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CategorySelectActivityAB.class);
                // Passes on the host activity's load_from_home flag, false when it is absent.
                intent.putExtra("load_from_home", getActivity().getIntent().getBooleanExtra("load_from_home", false));
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
                intent.addFlags(65536);
                // Started from the activity, so the result for request code 98 reaches the
                // activity's onActivityResult, not this fragment's.
                activity.startActivityForResult(intent, 98);
            }
        });
        return parent;
    }

    /**
     * Drops the shown page and the cache, including disk files, so the page is fetched fresh.
     */
    @Override
    public final void reload() {
        webView.clearView();
        webView.clearCache(true);
        // Loads the mall config's home URL for the device locale, not the url that was passed to
        // newInstance.
        String url = MallConfigManager.INSTANCE.getMallConfig().getHomeUrl(Locale.getDefault());
        webView.loadUrl(url);
    }
}
