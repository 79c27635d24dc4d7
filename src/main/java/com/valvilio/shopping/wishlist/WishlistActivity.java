/*
 * Shows the signed-in user's wishlist in a grid with paged loading, swipe-to-refresh, item removal
 * and add-to-cart. pendingRequest acts as a single in-flight gate: loads and removals are skipped
 * while it is set, and each response listener clears it. refreshState decides whether a load
 * starts from the beginning and replaces the list or appends the next page, and endOfList stops
 * paging once a short page arrives. Add-to-cart first asks for login with an intent that targets
 * this activity, and onNewIntent then posts the cart request. onStart sends users without a
 * session or token to login and finishes.
 */
package com.valvilio.shopping.wishlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.browsinghistory.SearchInflateServiceImpl;
import com.valvilio.shopping.common.ServiceRouter;
import com.valvilio.shopping.common.async.AsyncToken;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.productlisting.ProductListingAdapter;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.tracking.TrackingHelper$15;
import com.valvilio.shopping.common.tracking.TrackingHelper$33;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.memberservice.AuthenticationServiceLocator;
import com.valvilio.shopping.memberservice.AuthenticationSessionFacade;
import com.valvilio.shopping.memberservice.GMTokenManager;

import java.util.List;

import jp.co.valvilio.api.globalmall.io.GMCartItemAddRequest;
import jp.co.valvilio.api.globalmall.model.GMCartResult;
import jp.co.valvilio.api.globalmall.model.GMItem;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;

public class WishlistActivity extends BaseSplitActionBarActivity {

    private static final String TAG = WishlistActivity.class.getSimpleName();

    @Bind(R.id.message)
    TextView messageView;
    @Bind(R.id.grid_view)
    CustomGridView gridView;
    @Bind(R.id.swipe_layout)
    CustomSwipeRefreshLayout swipeLayout;

    // Extras used to pass item info to the Activity
    public static final String EXTRA_GM_ITEM = TAG + " keyGmItem";
    public static final String EXTRA_GM_ITEM_SEARCH_DOCS = TAG + " keyGMItemSearchDocs";
    public static final String EXTRA_SEARCH_RESULT = TAG + "searchResult";

    private View footerView;
    private boolean footerPending;

    /**
     * Read once when the activity is constructed; later calls in onAddToCart and onStart fetch the
     * config again instead.
     */
    private final GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

    private ProductListingAdapter.Listeners listeners;
    private ProductListingAdapter adapter;

    /**
     * Typed as Object because it holds either a Volley Request (cart add) or the AsyncToken-style
     * result of execute(), the two kinds cancelPendingRequest handles.
     */
    private Object pendingRequest;
    /**
     * Set when a page returns fewer than 30 items; only a refresh or a successful delete resets
     * it.
     */
    private boolean endOfList;

    /**
     * IS_REFRESHING makes the next load request from 0 and the next success clear the list first;
     * FINISHED_REFRESHING is set after every response, cancel or skipped load.
     */
    enum RefreshState {
        NOT_REFRESHING,
        IS_REFRESHING,
        FINISHED_REFRESHING
    }

    private RefreshState refreshState = RefreshState.NOT_REFRESHING;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wishlist);
        // Binding must happen before any of the bound views below is touched.
        ButterKnife.a(this);

        // The text is set only here; later code only toggles the view's visibility.
        messageView.setText(R.string.not_logged_in);

        swipeLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The in-flight request is cancelled and forgotten so that loadProducts is not
                // skipped by the gate; cancelPendingRequest itself leaves the field set.
                if (pendingRequest != null) {
                    cancelPendingRequest();
                    pendingRequest = null;
                }
                endOfList = false;
                // With 60 items shown, a refresh requests from 0 instead of 60, and onSuccess then
                // replaces the 60 items rather than appending.
                refreshState = RefreshState.IS_REFRESHING;
                loadProducts();
            }
        });
        swipeLayout.setScrollView(gridView);

        listeners = new ProductListingAdapter.Listeners() {
            @Override
            public void onRemoveItem(Object listItem) {
                String authToken = GMTokenManager.INSTANCE.getAuthToken();
                // A missing token or any outstanding request makes the tap do nothing.
                if (TextUtils.isEmpty(authToken) || pendingRequest != null) {
                    return;
                }

                WishlistService service = ServiceRouter.createWishlistService(mallConfig);
                final DeleteResponseListener listener = new DeleteResponseListener();

                // listItem is cast to GMWishlistItem, so the adapter must hand wishlist items to
                // this callback.
                service.deleteWishlistItem(mallConfig, authToken, ((GMWishlistItem) listItem).getWlItemId())
                        .setResponseListener(listener)
                        .setErrorListener(listener)
                        .execute();
            }

            @Override
            public void onAddToCart(Pair<GMItemSearchDocs, GMWishlistItem> entry) {
                TrackingHelper tracker = App.get().getTracker();
                // The tracking event runs on the tracker's executor, away from the UI thread.
                tracker.executor.submit(new TrackingHelper$15(tracker));

                // Prep the Gm Item from wishlist items list
                GMItemSearchDocs gmItemSearchDocs = entry.first;
                GMWishlistItem gmWishlistItem = entry.second;
                // Merchant and item ids come from the search docs, while variant, price and
                // currency come from the wishlist entry; the quantity is always 1 and the price is
                // turned into its string form by concatenation.
                GMItem gmItem = new GMItem();
                gmItem.setMerchantId(gmItemSearchDocs.getMerchantId());
                gmItem.setItemId(gmItemSearchDocs.getItemId());
                gmItem.setItemVariantId(gmWishlistItem.getVariantId());
                gmItem.setPrice("" + gmWishlistItem.getPrice());
                gmItem.setCurrency(gmWishlistItem.getCurrencyCode());
                gmItem.setQuantity(1);

                // With CLEAR_TOP and SINGLE_TOP, an existing instance of this activity on top
                // receives the intent through onNewIntent instead of a new one being created.
                Intent intent = new Intent(WishlistActivity.this, WishlistActivity.class);

                // Add the flags
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                // Add the extras
                intent.putExtra(EXTRA_GM_ITEM, gmItem);
                intent.putExtra(EXTRA_GM_ITEM_SEARCH_DOCS, gmItemSearchDocs);

                AuthenticationSessionFacade facade = AuthenticationServiceLocator
                        .INSTANCE.getSessionFacade(MallConfigManager.INSTANCE.getMallConfig());

                // onNewIntent needs both extras put above; it reads the shop id from the search
                // docs.
                facade.requestLogin(WishlistActivity.this, intent);

            }

            @Override
            public void onLoadMore(int position) {
                // At the end of the list the footer is removed; otherwise the spinner is shown,
                // and no load starts while a refresh already owns the request.
                if (endOfList) {
                    gridView.removeFooterView(footerView);
                } else {
                    setFooterVisibility(View.VISIBLE);
                    if (refreshState != RefreshState.IS_REFRESHING) {
                        loadProducts();
                    }
                }
            }
        };

        endOfList = false;
        refreshState = RefreshState.NOT_REFRESHING;

        adapter = new ProductListingAdapter(this, ProductListingAdapter.ScreenType.WISHLIST);
        adapter.setListeners(listeners);

        if (gridView.getFooterViewCount() > 0) {
            gridView.removeFooterView(footerView);
        }

        footerView = LayoutInflater.from(this)
                .inflate(R.layout.item_footer, gridView, false);

        // footerPending lets the first response, success or error, hide the spinner once.
        footerPending = true;
        gridView.addFooterView(footerView);
        // The footer stays in the grid but its spinner is hidden until onLoadMore shows it.
        setFooterVisibility(View.GONE);

        gridView.setAdapter(adapter);

        // Let's load the list
        loadProducts();


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Submit the tracking event in the background
        TrackingHelper tracker = App.get().getTracker();
        tracker.executor.submit(new TrackingHelper$33(tracker));

        final AuthenticationSessionFacade facade = AuthenticationServiceLocator.INSTANCE.
                getSessionFacade(MallConfigManager.INSTANCE.getMallConfig());

        // If we are not logged in
        // 1. Clear list
        // 2. Try to login
        // 3. Finish the page and send the new intent
        if(!facade.isLoggedIn()
                || TextUtils.isEmpty(GMTokenManager.INSTANCE.getAuthToken())){

            // Cancelling keeps an in-flight response from filling the list after it is cleared.
            if (pendingRequest != null){
                cancelPendingRequest();
            }

            // clear the list if we have adapter
            if (gridView != null && gridView.getAdapter() != null) {
                // Login is only requested and the activity only finished when the grid has an
                // adapter; the message view is shown in both cases.
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);

                // Start the Login Activity here and finish the activity
                facade.requestLogin(this, getIntent());
                this.finish();
            }

            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancelling on stop keeps callbacks from changing the list while the activity is stopped,
        // and clearing the field lets the next load proceed.
        if (pendingRequest != null) {
            cancelPendingRequest();
            pendingRequest = null;
        }
    }


    @Override
    public String getCustomTitle() {
        return getResources().getString(R.string.wishlist_fragment_title) ;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Get the result
        final GMItem gmItem = intent.getParcelableExtra(EXTRA_GM_ITEM);
        final GMItemSearchDocs gmItemSearchDocs = intent.getParcelableExtra(EXTRA_GM_ITEM_SEARCH_DOCS);

        // Only an intent carrying an item, as built by onAddToCart, triggers a cart request; the
        // shop id comes from the search docs extra.
        if (gmItem != null) {

            final String shopId = ((GMItemSearchDocs) gmItemSearchDocs).getShopId();

            String authToken = GMTokenManager.INSTANCE.getAuthToken();
            if (!TextUtils.isEmpty(authToken) && gmItem != null) {
                final CartResponseListener listener = new CartResponseListener();
                GMCartItemAddRequest request = new GMCartItemAddRequest
                        .Builder(mallConfig.getMallId(),
                        shopId,
                        gmItem,
                        authToken)
                        .build(listener, listener);
                App.get().getQueue().a(request);
                // Storing the request makes loads and removals wait for the cart call and lets
                // onStop cancel it; CartResponseListener clears it.
                pendingRequest = request;
            }
        }
    }

    private void setFooterVisibility(int visibility) {
        // The footer is searched on each call; a footer without a progressBar is left as it is.
        View progressBar = footerView.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    private void loadProducts() {
        // A skipped load still sets FINISHED_REFRESHING so a stale IS_REFRESHING does not keep
        // onLoadMore from loading later.
        if (pendingRequest != null || endOfList) {
            refreshState = RefreshState.FINISHED_REFRESHING;
            return;
        }

        String authToken = GMTokenManager.INSTANCE.getAuthToken();
        // Without a token no request is made and the authentication error path runs instead.
        if (TextUtils.isEmpty(authToken)) {
            handleAuthenticationError();
        } else {
            final ProductFetchingResponseListener listener = new ProductFetchingResponseListener();
            final SearchInflateServiceImpl searchInflateService = new SearchInflateServiceImpl();
            // The second argument is the adapter's item count when paging and 0 when refreshing,
            // e.g. 30 after one full page, 0 on a pull-to-refresh.
            pendingRequest = searchInflateService
                    .getWishlistProducts(authToken, 
                    		(refreshState != RefreshState.IS_REFRESHING? adapter.getCount() : 0))
                    .setResponseListener(listener)
                    .setErrorListener(listener)
                    .execute();
        }
    }

    private void cancelPendingRequest() {
        if (pendingRequest != null){
            // Every cancel ends the refresh state, but callers must null pendingRequest
            // themselves.
            refreshState = RefreshState.FINISHED_REFRESHING;
            // The two branches match the two request kinds stored in pendingRequest.
            if (pendingRequest instanceof Request) {
                ((Request)pendingRequest).d = true;
            } else if (pendingRequest instanceof AsyncToken) {
                ((AsyncToken)pendingRequest).cancelled = true;
            }
        }
    }

    @Override
    protected final void setupActionBarViews(ImageView imageView, TextView textView) {
        // The arguments are ignored; only the split action bar is made visible.
        splitActionBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles responses of loadProducts, both as the success and the error callback of the same
     * request.
     */
    class ProductFetchingResponseListener implements
            ErrorListener, ResponseListener {

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(Object response) {
            // The response is taken as a raw List of items without checking element types.
            List items = (List) response;
            // The gate is cleared first so that later scrolls can load again.
            pendingRequest = null;

            // if we are overriding the list
            // first clear the list
            if ( refreshState == RefreshState.IS_REFRESHING ){
                adapter.clearItems();
            }
            refreshState = RefreshState.FINISHED_REFRESHING;

            // Add the newly fetched items to the list
            adapter.addItems(items);
            adapter.notifyDataSetChanged();

            // The message view shows whenever the list is empty after the update, and hides
            // otherwise.
            if (adapter.getCount() == 0) {
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }

            // A page size of 30 is assumed: with 42 items the second response holds 12 and sets
            // endOfList; with exactly 30 a further request returns 0 items and sets it then.
            if (items.size() < 30) {
                endOfList = true;
            }

            // The spinner is hidden only after the first response; later pages leave it to
            // onLoadMore.
            if (footerPending) {
                setFooterVisibility(View.GONE);
                footerPending = false;
            }

            swipeLayout.setRefreshing(false);
        }

        @Override
        public void onError(final Exception e) {
            pendingRequest = null;
            refreshState = RefreshState.FINISHED_REFRESHING;

            if (footerPending) {
                setFooterVisibility(View.GONE);
                footerPending = false;
            }

            // Stopping the refresh indicator is posted to the view's message queue here, while
            // onSuccess stops it directly.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                }
            });

            // Non-Volley exceptions are wrapped so GMServerError.fromVolleyError can classify
            // every error.
            VolleyError volleyError;
            if (e instanceof VolleyError) {
                volleyError = (VolleyError) e;
            } else {
                volleyError = new VolleyError(e);
            }

            GMServerError error = GMServerError.fromVolleyError(volleyError);
            if (error.isAuthenticationError()) {
                handleAuthenticationError();
            } else {
                error.showErrorDialog(WishlistActivity.this, getSupportFragmentManager());
            }

            // Any load error, even on a later page, shows the message and empties the list.
            messageView.setVisibility(View.VISIBLE);

            // Lets clear the list
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A successful removal reloads the whole list from the start rather than removing one row.
     */
    class DeleteResponseListener implements
            ErrorListener, ResponseListener {

        @Override
        public void onSuccess(Object response) {
            if (pendingRequest != null) {
                cancelPendingRequest();
            }
            pendingRequest = null;

            // endOfList is reset and the adapter emptied, so loadProducts asks from its item count
            // of 0 even though refreshState is not IS_REFRESHING.
            if (gridView != null && adapter != null) {
                // Let's load the list again
                endOfList = false;
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                loadProducts();
            }
        }

        @Override
        public void onError(final Exception e) {
            pendingRequest = null;

            VolleyError volleyError;
            if (e instanceof VolleyError) {
                volleyError = (VolleyError) e;
            } else {
                volleyError = new VolleyError(e);
            }

            GMServerError error = GMServerError.fromVolleyError(volleyError);
            if (error.isAuthenticationError()) {
                handleAuthenticationError();
            } else {
                // Non-authentication errors get a dialog with the removal-specific message.
                error.showErrorDialogWithMessage(
                        WishlistActivity.this,
                        getSupportFragmentManager(),
                        getString(R.string.remove_wishlist_error),
                        null);
            }
        }
    }

    /**
     * Callback for the add-to-cart request
     */
    class CartResponseListener implements Response.ErrorListener, Response.Listener {

        @Override
        public void onResponse(Object response) {
            // The response is expected to be a GMCartResult; the cast fails on any other type.
            final GMCartResult result = (GMCartResult) response;

            pendingRequest = null;


            // The Adjust event is tracked on every cart response, including a null result.
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));

            // The cart is opened only for a non-null result.
            if (result != null) {
                openCart(GMTokenManager.INSTANCE.getAuthToken());
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {

            GMServerError serverError = GMServerError.fromVolleyError(error);

            if (serverError.isAuthenticationError()) {
                handleAuthenticationError();
            } else {
                // Report a non-fatal error when the server returned a status code
                if (serverError.getStatusCode() != 0) {
                    NonFatalErrorTracker.track(NonFatalErrorTracker.Ticket.MIA3333);
                }

                serverError.showErrorDialogWithMessage(WishlistActivity.this, getSupportFragmentManager(),
                        getString(R.string.add_cart_error), null);
            }

            // The gate is cleared after either error branch, so loads and removals can run again.
            pendingRequest = null;
        }
    }
}
