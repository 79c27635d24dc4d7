/*
 * Hosts each subclass's layout inside a two-toolbar frame and turns the options menu into a tab
 * bar with a cart badge. setContentView inflates the frame, puts the child layout into its
 * container, makes the lower toolbar the support action bar, and fills the upper toolbar through
 * updateActionBar. onCreateOptionsMenu picks the highlighted tab from the concrete activity type
 * and stores it in a static field that every instance shares. On resume, a logged-in user with no
 * cart fetch in flight triggers a token request; fetchCart then sends a cart request whose
 * response saves the shop carts and redraws the menu. Error responses may clear the cart or
 * restart the token flow.
 */
package com.valvilio.shopping.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.appsettings.MoreActivity;
import com.valvilio.shopping.browsinghistory.BrowsingHistoryActivity;
import com.valvilio.shopping.cart.CartActivity;
import com.valvilio.shopping.cart.CartUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.memberservice.GMTokenManager;
import com.valvilio.shopping.recommendations.RecommendationActivity;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.SearchResultActivity;
import com.valvilio.shopping.search.SearchSuggestActivity;
import com.valvilio.shopping.webview.WebViewActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.valvilio.api.globalmall.io.GMCartGetRequest;
import jp.co.valvilio.api.globalmall.model.GMCartResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

/**
 * Base Activity for the application to present Actionbar with split actionbar item
 */

public abstract class BaseSplitActionBarActivity extends BaseActivity implements Response.ErrorListener,
        Response.Listener, GMTokenManager.GMTokenAvailableListener {

    @SuppressWarnings("unused")
    private static final String TAG = BaseSplitActionBarActivity.class.getSimpleName();

    /*
     * Split Action Bar - for 2 level actionbar
     */
    private Toolbar mainToolbar;
    /**
     * Lower toolbar, made the support action bar in setContentView. Its title display is turned
     * off there so only the custom header views show a title.
     */
    private Toolbar actionBarToolbar;
    /**
     * Reassigned and hidden by every updateActionBar call. setIconResource does nothing while this
     * is still null, which is the case before setContentView.
     */
    private ImageView iconView;

    /**
     * These public views are replaced on every updateActionBar call because the header is inflated
     * anew each time, so a subclass should read them after the latest call.
     */
    public ImageView searchIcon;
    public TextView subtitleView;

    /**
     * Non-null while a cart fetch is pending. onResume skips a new token request while it is set,
     * and onResponse, onErrorResponse and onPause reset it to null.
     */
    private Request cartRequest;

    /**
     * Read once, when the instance is built, before onCreate runs.
     */
    private final GMMallConfig mallConfig = MallConfigManager.INSTANCE
            .getMallConfig();

    /*
     * Track current tab selected on the actionbar for applying special image when
     * activity/fragment load
     */
    enum TAB {
        HOME_TAB,
        RANKING_TAB,
        CART_TAB,
        RECOMMENDATION_TAB,
        /**
         * Its menu item exists only in the base_actionbar menu, so the highlight code null-checks
         * it.
         */
        BROWSING_HISTORY_TAB,
        MORE_TAB
    }

    /**
     * Static, so the value carries over between screens. When no activity type matches in
     * onCreateOptionsMenu, for example a WebViewActivity showing neither the cart nor the ranking,
     * the previous screen's tab stays highlighted.
     */
    private static TAB currentTab = TAB.HOME_TAB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * Replace activity layout to include 2 level action bar
     */
    @Override
    public void setContentView(int layoutResID) {
        // Create new actionbar layout
        final ViewGroup fullView = (ViewGroup) getLayoutInflater().inflate(R.layout.item_abs_layout, null);

        // Inflate inner layout
        View innerView = getLayoutInflater().inflate(layoutResID, null);

        // Must be found before updateActionBar runs; otherwise that method skips adding the
        // header.
        mainToolbar = (Toolbar) fullView.findViewById(R.id.mainToolbar);

        actionBarToolbar = (Toolbar) fullView.findViewById(R.id.actualToolBar);
        // Set before updateActionBar so that its getSupportActionBar call configures this
        // toolbar's bar.
        setSupportActionBar(actionBarToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ViewGroup containerView = (ViewGroup) fullView.findViewById(R.id.container);
        // Index 0 places the child layout ahead of any views the frame layout already declares
        // inside the container.
        containerView.addView(innerView, 0);

        updateActionBar();

        // Calls the View overload of the superclass, so this int override is not entered again.
        super.setContentView(fullView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every other activity rebuilds its header on each start, so a title from getCustomTitle
        // reflects the current state. On a first launch the header is therefore built twice, once
        // here and once in setContentView.
        if (!(this instanceof WebViewActivity)) {
            updateActionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes no intent and this activity as the listener, so the token leads to a cart fetch
        // rather than to another screen. The null check stops a second fetch while one is pending.
        if (GMTokenManager.INSTANCE.isLoggedIn() && cartRequest == null) {
            GMTokenManager.INSTANCE.requestToken(this, null, this);
        }
        // Forces onPrepareOptionsMenu to run, so the cart badge is redrawn from the saved count.
        invalidateOptionsMenu();
    }

    @Override
    public final void fetchCart(String token) {
        String mallId = mallConfig.getMallId();

        // This activity serves as both the success listener and the error listener. The request is
        // kept in cartRequest so onResume and onPause can tell a fetch is pending.
        cartRequest = new GMCartGetRequest.Builder(mallId, token)
                .build(this, this);

        App.get().getQueue().a(cartRequest);
    }

    @Override
    public final void onServerError(GMServerError error) {
    }

    @Override
    public void onResponse(Object response) {
        // Only cart results are handled. Any other response type leaves cartRequest unchanged.
        if (response instanceof GMCartResult) {
            cartRequest = null;
            // The result's array is copied into a mutable ArrayList before it is saved.
            CartUtils.saveShopCarts(
                    new ArrayList<>(Arrays.asList(((GMCartResult) response).getShopCarts())),
                    getApplicationContext());
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Cleared before parsing, so even a failure inside the try lets the next onResume fetch
        // again.
        cartRequest = null;

        try {
            GMServerError se = GMServerError.fromVolleyError(error);
            // A 404 is treated as an empty cart. Clearing it brings the count to zero, which hides
            // the badge in createCartIcon.
            if (se.getStatusCode() == 404) {
                CartUtils.clearCart(getApplicationContext());
                invalidateOptionsMenu();
            } else {
                if (se.isTokenInvalid()) {
                    // An invalid token clears it, requests a new one, and closes any screen other
                    // than home.
                    onTokenUnavailable();
                } else {
                    // For other errors, the saved cart is dropped only when
                    // GMUtils.shouldResetCart allows it for this mall. Otherwise the old count
                    // stays on the badge.
                    if (GMUtils.shouldResetCart(mallConfig)) {
                        CartUtils.clearCart(getApplicationContext());
                        invalidateOptionsMenu();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the error is printed and swallowed, and the cart state
            // is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancel the pending cart request so its callback is not delivered
        if (cartRequest != null && !cartRequest.e) {
            cartRequest.d = true;
            // Clearing the field lets the next onResume request a token and fetch again.
            cartRequest = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the "GS" country code gets the menu that includes browsing history. In every other
        // mall, menu_browsing_history is absent from the menu.
        if (MallConfigManager.INSTANCE.getMallConfig().getCountryCode().equals(
                "GS")) {
            getMenuInflater().inflate(R.menu.base_actionbar, menu);
        } else {
            getMenuInflater().inflate(R.menu.base_actionbar_without_browsing_history_tab, menu);
        }

        // The checks run in order and the first match wins. For example, a WebViewActivity whose
        // URL type is CART becomes CART_TAB before the RANKING check is reached.
        if (this instanceof CartActivity || (this instanceof WebViewActivity && ((WebViewActivity) this)
                .getCurrentUrlType() == WebViewActivity.WebUrlType.CART)) {
            currentTab = TAB.CART_TAB;
        } else if (this instanceof WebViewActivity
                && ((WebViewActivity) this).getCurrentUrlType() == WebViewActivity.WebUrlType.RANKING) {
            currentTab = TAB.RANKING_TAB;
        } else if (this instanceof HomeActivity || this instanceof SearchResultActivity) {
            currentTab = TAB.HOME_TAB;
        } else if (this instanceof MoreActivity) {
            currentTab = TAB.MORE_TAB;
        } else if (this instanceof RecommendationActivity) {
            currentTab = TAB.RECOMMENDATION_TAB;
        } else if (this instanceof BrowsingHistoryActivity) {
            currentTab = TAB.BROWSING_HISTORY_TAB;
        }

        // Only the current tab gets its "on" icon; the others keep the icons defined in the menu.
        // The cart tab uses createCartIcon(true), so its badge is kept.
        switch (currentTab) {
            case HOME_TAB:
                menu.findItem(R.id.menu_home).setIcon(
                        getResources().getDrawable(R.drawable.ic_abs_home_on));
                break;
            case RANKING_TAB:
                menu.findItem(R.id.menu_ranking).setIcon(
                        getResources().getDrawable(R.drawable.ic_abs_ranking_on));
                break;
            case CART_TAB:
                menu.findItem(R.id.menu_cart).setIcon(createCartIcon(true));
                break;
            case MORE_TAB:
                menu.findItem(R.id.menu_more).setIcon(
                        getResources().getDrawable(R.drawable.ic_abs_more_on));
                break;
            case RECOMMENDATION_TAB:
                menu.findItem(R.id.menu_recommendation).setIcon(
                        getResources().getDrawable(R.drawable.ic_abs_recommend_on));
                break;
            case BROWSING_HISTORY_TAB:
                // findItem returns null when the menu without browsing history was inflated.
                MenuItem browsingHistoryItem = menu.findItem(R.id.menu_browsing_history);
                if (browsingHistoryItem != null) {
                    browsingHistoryItem.setIcon(
                            getResources().getDrawable(R.drawable.ic_abs_history_on));
                }
                break;
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the web cart counts as highlighted here.
        boolean hightLight = this instanceof WebViewActivity && ((WebViewActivity) this)
                .getCurrentUrlType() == WebViewActivity.WebUrlType.CART;

        // When logged in, this replaces the cart icon set in onCreateOptionsMenu, so every
        // invalidateOptionsMenu refreshes the badge count.
        if (GMTokenManager.INSTANCE.isLoggedIn()) {
            menu.findItem(R.id.menu_cart).setIcon(createCartIcon(hightLight));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;

        switch (item.getItemId()) {
            // The up button and the home tab share this path. On HomeActivity itself it falls
            // through to super.
            case android.R.id.home:
            case R.id.menu_home:
                if (!(this instanceof HomeActivity)) {
                    GMUtils.navigateToHome(this);
                    overridePendingTransition(0, 0);
                    return true;
                }
                break;
            case R.id.menu_ranking:
                String url = mallConfig.getProductRankingUrl();
                // A null or empty ranking URL leaves the intent null, so the selection falls
                // through to super.
                if (!TextUtils.isEmpty(url)) {
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", App.get().getTracker()
                            .appendTrackingParams(url, TrackingHelper.PageID.ProductRanking));
                }
                break;
            case R.id.menu_cart:
                // A null itemId sends the web cart path through requestToken even for a logged-in
                // user.
                openCart(null);
                return true;
            case R.id.menu_recommendation:
                // Selecting the screen that is already showing starts nothing and falls through to
                // super.
                if (!(this instanceof RecommendationActivity)) {
                    intent = new Intent(this, RecommendationActivity.class);
                }
                break;
            case R.id.menu_more:
                intent = new Intent(this, MoreActivity.class);
                break;
            case R.id.menu_browsing_history:
                if (!(this instanceof BrowsingHistoryActivity)) {
                    intent = new Intent(this, BrowsingHistoryActivity.class);
                }
                if (!GMTokenManager.INSTANCE.isLoggedIn()) {
                    // The intent is null when this is already the history screen, in which case
                    // only the token is requested.
                    GMTokenManager.INSTANCE.requestToken(this, intent, null);
                } else if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
                // Returns true even when no activity is started.
                return true;
        }

        if (intent != null) {
            // disable transition animations
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            return true;
        } else {
            // Reached for unhandled item ids and for handled items that produced no intent.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Create cart icon for action bar
     */
    public final Drawable createCartIcon(boolean hightLight) {
        // A fresh view is inflated on each call. It is never attached to the window; it is only
        // rendered to a bitmap.
        View icon = getLayoutInflater().inflate(R.layout.item_cart,
                null, false);

        ImageView iconView = (ImageView) icon.findViewById(R.id.cart_icon);
        if (hightLight) {
            iconView.setImageResource(R.drawable.ic_cart_on);
        } else {
            iconView.setImageResource(R.drawable.ic_cart_off);
        }

        int itemCount = CartUtils.getCartItemCount(getApplicationContext());
        // The badge is hidden when the count is zero or the user is logged out.
        if (itemCount == 0 || !GMTokenManager.INSTANCE.isLoggedIn()) {
            icon.findViewById(R.id.cart_counter_container).setVisibility(
                    View.GONE);
        } else {
            TextView counterView = (TextView) icon.findViewById(R.id.cart_count);
            // Counts above 100 show "100+". For example, 7 shows "7", 100 shows "100", and 101
            // shows "100+".
            counterView.setText(itemCount > 100 ? "100+" : new DecimalFormat(
                    "##").format(itemCount));
            RelativeLayout container = (RelativeLayout) icon
                    .findViewById(R.id.cart_counter_container);
            container.setVisibility(View.VISIBLE);

            // Highlighting swaps only the badge background. Otherwise the layout's default
            // background is kept.
            if (hightLight) {
                container.setBackgroundResource(R.drawable.bg_cart_counter_on);
            }
        }

        // Measure size of view
        icon.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the parentless view take its natural size.
        icon.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view must be laid out at its measured size before the drawing cache has anything to
        // capture.
        icon.layout(0, 0, icon.getMeasuredWidth(), icon.getMeasuredHeight());
        icon.buildDrawingCache(true);
        // The bitmap is taken while the cache is still enabled, before the next line turns it off.
        Bitmap b = Bitmap.createBitmap(icon.getDrawingCache());
        icon.setDrawingCacheEnabled(false);

        // Passing the resources lets the drawable scale for the display density.
        return new BitmapDrawable(getResources(), b);
    }

    /*
     * Title related methods are the new methods for the purpose of working with 2 level action
     * bar.
     */
    public abstract String getCustomTitle();

    /**
     * Inflates the header through the overridable getActionbarLayout and swaps it into the upper
     * toolbar. It then wires the search icon, hides the icon, home text and back views, and shows
     * either the mall logo on HomeActivity or the custom title elsewhere.
     */
    private void updateActionBar() {

        final View abs = getActionbarLayout();
        abs.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (mainToolbar != null) {
            // Removing the old views keeps repeated calls, from setContentView and then onStart,
            // from stacking headers.
            mainToolbar.removeAllViews();
            mainToolbar.addView(abs, 0);
        }

        TextView homeIcon = (TextView) abs.findViewById(R.id.actionBarTitleHome);
        iconView = (ImageView) abs.findViewById(R.id.actionbar_icon);
        searchIcon = (ImageView) abs.findViewById(R.id.actionbar_search);
        subtitleView = (TextView) abs.findViewById(R.id.actionbar_subtitle);
        ImageView backIcon = (ImageView) abs.findViewById(R.id.actionbar_back);

        // The click does nothing when createSearchIntent returns null.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = createSearchIntent();
                if (intent != null) {
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });

        // Hidden on every build. Subclasses can show them again through the public fields or their
        // own views.
        hideViews(iconView, homeIcon);
        hideView(backIcon);

        if (this instanceof HomeActivity) {
            NetworkImageView logo = (NetworkImageView) abs.findViewById(R.id.actionBarImageHome);
            logo.setVisibility(View.VISIBLE);

            // The logo URL comes from the mall config and is loaded with the app's shared image
            // loader.
            logo.setImageUrl(
                    mallConfig.getLogoUrl(),
                    App.get().getImageLoader());
        } else {
            TextView titleView = (TextView) abs.findViewById(R.id.actionBarTitleText);
            titleView.setVisibility(View.VISIBLE);

            String title = getCustomTitle();
            if (title != null) {
                titleView.setText(title);
            } else {
                // A null title hides the whole upper toolbar, while an empty string still shows
                // it.
                mainToolbar.setVisibility(View.GONE);
            }

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTitleClick();
                }
            });
        }

        // Turns off the default title and home views so only the custom content is shown.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setHomeButtonEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowCustomEnabled(true);
        }
    }

    /** For override in child if needs customize actionbar layout */
    public View getActionbarLayout() {
        // Inflated without a parent; updateActionBar adds it to the upper toolbar.
        return LayoutInflater.from(this).inflate(R.layout.item_actionbar, null);
    }

    /** For child to override onTitleClick event */
    public void onTitleClick() {
    }

    public void hideView(ImageView view) {
        view.setVisibility(View.GONE);
    }

    public void hideViews(ImageView icon, TextView text) {
        icon.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
    }

    /**
     * An overload taking String rather than the Activity method taking CharSequence. It needs
     * mainToolbar, which is set only by setContentView.
     */
    public void setTitle(String title) {
        TextView textTitle = (TextView) mainToolbar.findViewById(R.id.actionBarTitleText);
        textTitle.setText(title);
    }

    @Override
    public final void onTokenUnavailable() {
        // Clear the token and request it again, relaunching this screen
        GMTokenManager.INSTANCE.clearToken();
        GMTokenManager.INSTANCE.requestToken(this, getIntent(), null);

        // HomeActivity stays open. Other screens finish, so the screen that requestToken
        // relaunches from getIntent replaces them.
        if (!(this instanceof HomeActivity)) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Open the native cart or the web cart
     */
    public final void openCart(String itemId) {
        // With no mall config, or when nativeCart is false, the web cart is used.
        if (mallConfig == null || !mallConfig.getCustomProp().nativeCart) {
            // Load web cart
            String url = URLManager.getUrl(URLManager.URLType.CART_DIRECT);

            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", App.get().getTracker()
                    .appendTrackingParams(url, TrackingHelper.PageID.MemberCartFromApp));

            // The web view starts directly only when the user is logged in and itemId is non-null.
            // Any other case goes through requestToken with the intent.
            if (!GMTokenManager.INSTANCE.isLoggedIn() || itemId == null) {
                // Required: Member-ID & Authentication
                GMTokenManager.INSTANCE.requestToken(this, intent, null);
            } else {
                // Show Web Cart
                startActivity(intent);
            }
        } else {
            // Show native cart
            Intent intent = new Intent(this, CartActivity.class);
            // The itemId argument is sent under the "token" key.
            intent.putExtra("token", itemId);
            startActivity(intent);
        }
    }

    /**
     * For override in child if search intent change
     */
    public Intent createSearchIntent() {
        // By default, search opens the suggestion screen in FIX_GLOBAL mode. Returning null from
        // an override disables the search click.
        return new SearchSuggestActivity.IntentBuilder(SearchMode.FIX_GLOBAL).build(this);
    }

    /**
     * Changes only the image, not the visibility, and updateActionBar hides this view.
     */
    public final void setIconResource(final int id) {
        if (iconView != null) {
            iconView.setImageResource(id);
        }
    }
}
