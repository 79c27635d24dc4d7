/*
 * Shows a grid of recommended products and fetches them page by page, with loadProducts choosing
 * one of three sources: recommendations for an item passed in the intent, general recommendations
 * for a guest, or personal recommendations followed by general ones for a signed-in user.
 * ProductFetchingResponseListener handles each answer; it appends items and calls loadProducts
 * again until more than 30 are listed, or replaces the list for item-based results. The
 * pendingRequest field allows one request at a time: loadProducts does nothing while it is set,
 * the listener clears it, and pull-to-refresh cancels it and restarts from offset zero.
 */
package com.valvilio.shopping.recommendations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.browsinghistory.SearchInflateService;
import com.valvilio.shopping.browsinghistory.SearchInflateServiceImpl;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncToken;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.productlisting.ProductListingAdapter;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.memberservice.AuthenticationServiceLocator;
import com.valvilio.shopping.memberservice.AuthenticationSessionFacade;
import com.valvilio.shopping.memberservice.GMTokenManager;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;

/**
 * Display a flat list Recommendations
 */
public class RecommendationActivity extends BaseSplitActionBarActivity {
    private static final String TAG = RecommendationActivity.class.getSimpleName();

    /**
     * Extra keys are built from the simple class name, so the item id is read under
     * "RecommendationActivity_itemId".
     */
    public static final String EXTRA_ITEM_ID = TAG + "_itemId";
    public static final String EXTRA_SHOP_ID = TAG + "_shopId";
    @Bind(R.id.recommendation_grid_view)
    CustomGridView gridView;
    @Bind(R.id.refresh)
    CustomSwipeRefreshLayout swipeLayout;
    private ProductListingAdapter adapter;
    private String itemId;
    private String shopId;
    private final boolean sessionStarted = false;
    private AsyncToken pendingRequest;
    private View footerView;
    /**
     * Once true, the next loadProducts call for a signed-in user asks for general recommendations
     * instead of personal ones; every non-item request sets it, and only pull-to-refresh resets
     * it.
     */
    private boolean useFallbackSearch = false;
    private boolean loadingMore;
    /**
     * Number of items already listed when a signed-in user's general recommendations start; it is
     * subtracted from the adapter count so that general search pages from zero, and it stays 0
     * until a fallback request arrives with a non-zero offset.
     */
    private int authOffset = 0;
    private RelativeLayout headerLayout;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendations);

        ButterKnife.bind(this);

        // Both extras are optional; without an item id the screen lists guest or personal
        // recommendations.
        if (getIntent().hasExtra(EXTRA_ITEM_ID)) {
            itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        }

        if (getIntent().hasExtra(EXTRA_SHOP_ID)) {
            shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        }

        headerLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.similar_items
                , null);
        gridView.addHeaderView(headerLayout);
        adapter = new ProductListingAdapter(this,
                ProductListingAdapter.ScreenType.RECOMMENDATION);
        adapter.setListeners(new ProductListingAdapter.Listeners() {
            @Override
            public void onItemRemoveClicked(final Object item) {
                //not in use for this screen type
            }

            @Override
            public void onWishlistItemAddToCart(final Pair<GMItemSearchDocs, GMWishlistItem>
                                                        event) {
                //not in use for this screen type
            }

            @Override
            public void onNearListEnd(final int position) {
                if (!TextUtils.isEmpty(itemId)) { // item based results are not paged
                    return;
                }
                // Paging starts 15 positions before the end: with 40 items, positions 26 to 39
                // request the next page, and only position 39 (past count - 2 = 38) also shows the
                // spinner.
                if (position > adapter.getCount() - 15) {
                    if (position > adapter.getCount() - 2 &&
                            !loadingMore) {
                        // we are close to end, set up the loading circle
                        setLoadingVisibility(View.VISIBLE);
                        loadingMore = true;
                    }
                    // This runs for every qualifying position; repeats do no harm because
                    // loadProducts returns while a request is pending.
                    loadProducts(adapter.getCount());
                }
            }
        });

        swipeLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                useFallbackSearch = false;
                // The pending request is cancelled and forgotten so that loadProducts(0) below is
                // not blocked by the one-request guard.
                if (pendingRequest != null) {
                    pendingRequest.cancelled = true;
                    pendingRequest = null;
                }
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                loadProducts(0);
            }
        });

        swipeLayout.setScrollView(gridView);

        //footer for loading indicator
        footerView = LayoutInflater.from(this).inflate(R
                .layout.loading_product_listing_footer, gridView, false);
        gridView.addFooterView(footerView);
        // The spinner starts hidden and is shown only when onNearListEnd reaches the last rows.
        setLoadingVisibility(View.GONE);
        gridView.setAdapter(adapter);
        // For guest and personal lists the first load starts at offset 0, and its responses keep
        // fetching until the grid holds more than 30 items.
        loadProducts(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        App.get().getTracker().trackAppLaunch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This only marks the request cancelled; pendingRequest stays set, so loadProducts starts
        // nothing new until a listener callback or a refresh clears it.
        if (pendingRequest != null) {
            pendingRequest.cancelled = true;
        }
    }

    @Override
    public String getCustomTitle() {
        return getResources().getString(R.string.drawer_recommendation);
    }

    @Override
    protected View getActionbarLayout() {
        // Screens narrower than 360dp, such as a 320dp phone, get the two-line toolbar; wider ones
        // keep the base layout.
        if (GMUtils.getScreenWidthDp(this) < 360) {
            return LayoutInflater.from(this).inflate(R.layout
                    .toolbar_two_line, null);
        } else {
            return super.getActionbarLayout();
        }
    }

    @Override
    protected final void setupActionBarViews(final ImageView searchIcon, final TextView title) {
        // Only shows the base class's custom action view; the search icon and title passed in are
        // left unchanged.
        customActionView.setVisibility(View.VISIBLE);
    }

    /**
     * @param visibility loading {@link View#VISIBLE} or {@link View#GONE}
     */
    private void setLoadingVisibility(final int visibility) {
        View progressBar = footerView.findViewById(R.id.loading_spinner);
        // If the footer has no view with the spinner id, the call does nothing.
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    private void loadProducts(final int offset) {
        ProductFetchingResponseListener productFetchingListener  = new
                ProductFetchingResponseListener();
        // The session is looked up again on each call, so a sign-in or sign-out between pages
        // changes which branch runs.
        final AuthenticationSessionFacade sessionFacade = AuthenticationServiceLocator
                .INSTANCE.getSessionFacade(MallConfigManager.INSTANCE.getMallConfig());
        if (pendingRequest == null) { // ensure only one request is active at a time
            if (!TextUtils.isEmpty(itemId)) { // recommendations for the given item
                // Item requests ignore the offset, since item results arrive as a single page.
                pendingRequest = new SearchInflateServiceImpl
                        ().getItemRecommendations(itemId, shopId, this)
                        .setResponseListener(productFetchingListener)
                        .setErrorListener(productFetchingListener).execute();
            } else if (!sessionFacade.isAuthenticated()) { // product recommendations for guest user
                // Marking guests as fallback lets onResponse keep requesting general
                // recommendations when a page comes back null.
                useFallbackSearch = true;
                pendingRequest = new SearchInflateServiceImpl
                        ().getRecommendations(offset, this)
                        .setResponseListener(productFetchingListener)
                        .setErrorListener(productFetchingListener).execute();
            } else { // authenticated user
                if (useFallbackSearch) {
                    // Example: with 12 personal items listed, loadProducts(12) sets authOffset to
                    // 12 and requests offset 0; once 40 items are listed, the next request uses
                    // offset 28.
                    if (authOffset == 0) {
                        // remember how many items were already listed before this search
                        authOffset = offset;
                    }
                    pendingRequest = new SearchInflateServiceImpl
                            ().getRecommendations(adapter.getCount() - authOffset,
                            this)
                            .setResponseListener(productFetchingListener)
                            .setErrorListener(productFetchingListener).execute();
                } else {
                    // Set before the personal request so that its follow-up pages go to the
                    // general search branch above.
                    useFallbackSearch = true;
                    String authToken = GMTokenManager.INSTANCE.getAuthToken();
                    pendingRequest = new SearchInflateServiceImpl()
                            .getPersonalRecommendations(authToken, this)
                            .setResponseListener(productFetchingListener)
                            .setErrorListener(productFetchingListener).execute();
                }
            }
        }
    }

    class ProductFetchingResponseListener implements ErrorListener,
            ResponseListener {
        @Override
        public final void onResponse(Object obj) {
            // The cast is unchecked; the service is expected to deliver a List of
            // GMItemSearchDocs, and a null list is handled below.
            @SuppressWarnings("unchecked") List<GMItemSearchDocs> items = (List<GMItemSearchDocs>)
                    obj;
            // Cleared first so that the loadProducts call at the end of this method is not blocked
            // by its own guard.
            pendingRequest = null;
            if (loadingMore) {
                setLoadingVisibility(View.GONE);
                loadingMore = false;
            }

            if (!TextUtils.isEmpty(itemId)) { // item based results come in one page
                // Item-based results replace the whole list and never trigger another request.
                adapter.clearItems();
                adapter.addItems(items);
                adapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
                return;
            }

            if (items == null) { // nothing returned, continue with the next search
                // Unlike loadProducts, this fallback request passes the full adapter count as
                // offset without subtracting authOffset.
                if (useFallbackSearch) {
                    SearchInflateService<GMItemSearchDocs> service = new
                            SearchInflateServiceImpl();
                    pendingRequest = service.getRecommendations(adapter.getCount(),
                            RecommendationActivity.this)
                            .setResponseListener(this).setErrorListener(this).execute();
                } else {
                    // A null answer that arrives before the fallback flag is set switches to
                    // personal recommendations, and setting the flag sends the next null to
                    // general search.
                    useFallbackSearch = true;
                    final String authToken = GMTokenManager.INSTANCE.getAuthToken();
                    SearchInflateService<GMItemSearchDocs> service =  new
                            SearchInflateServiceImpl();
                    pendingRequest = service.getPersonalRecommendations(authToken,
                            RecommendationActivity.this)
                            .setResponseListener(this).setErrorListener(this).execute();
                }
                return;
            }
            // This response's items are appended to those already listed, so the count below
            // reflects all pages loaded so far.
            adapter.addItems(items);
            adapter.notifyDataSetChanged();
            // Fetching continues until more than 30 items are listed: with 10 per page, counts of
            // 10, 20 and 30 each trigger another load, and 40 stops it.
            if (adapter.getCount() > 30) {
                adapter.getCount();
                swipeLayout.setRefreshing(false);
            } else { // not enough items yet, fetch more
                loadProducts(adapter.getCount());
            }
        }

        @Override
        public final void onError(Exception exception) {
            pendingRequest = null;
            if (loadingMore) {
                setLoadingVisibility(View.GONE);
                loadingMore = false;
            }
            // Non-Volley exceptions are wrapped in a VolleyError so that a single conversion path
            // builds the GMServerError.
            GMServerError error = GMServerError.fromVolleyError(exception instanceof VolleyError ?
                    (VolleyError)
                    exception :
                    new VolleyError(exception));
            if (error.isAuthError()) {
                // Authentication failures go to the base class handler instead of the error
                // display.
                onAuthError();
            } else {
                error.showError(RecommendationActivity.this,
                        getSupportFragmentManager());
            }
            // Any error discards every listed item, including pages loaded earlier, and stops the
            // refresh indicator.
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
        }
    }
}
