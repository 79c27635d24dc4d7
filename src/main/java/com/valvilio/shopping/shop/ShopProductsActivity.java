/*
 * Shows one shop's products in a grid for a single tile section named in the launching intent.
 * Featured products come from TWShopService, while new arrivals come from a search scoped to the
 * shop and sorted by newest. onCreate reads the intent extras, builds the adapter and starts
 * loadData, then sets up pull-to-refresh and a header with its description hidden. Each load keeps
 * its AsyncToken in pendingToken, so a refresh can cancel it before emptying the adapter and
 * loading again. Both inner listeners append results to the shared adapter and stop the refresh
 * spinner, and on failure they show an error dialog unless the activity is finishing.
 */
package com.valvilio.shopping.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.async.AsyncToken;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.productlisting.ProductListingAdapter;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.search.model.SearchResult.GMSearchResultService;
import com.valvilio.shopping.search.model.SearchResult.SearchResultService;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.search.model.SortType;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;

public class ShopProductsActivity extends BaseSplitActionBarActivity {
    private String shopId;
    private String merchantId;
    private ProductListingAdapter productAdapter;
    /**
     * Holds the token of the request in flight. Each loadData sets it, and refresh flags it
     * cancelled and clears it before loading again.
     */
    private AsyncToken pendingToken;
    private String shopUrl;
    /**
     * Chooses what loadData fetches. A missing extra or any value other than FEATURED_PRODUCTS or
     * NEW_ARRIVALS loads nothing and leaves the grid empty.
     */
    private TileSection.Type tileSectionType;
    private View headerView;

    CustomGridView mGridView;
    CustomSwipeRefreshLayout mSwipeLayout;

    @Override
    public String getCustomTitle() {
        // The title comes from the "title" extra and is null when that extra is absent.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(2130903090);
        // Binding must follow setContentView so the grid and swipe layout already exist in the
        // hierarchy.
        ButterKnife.bind(this);

        this.shopId = getIntent().getStringExtra("shop_id");
        this.merchantId = getIntent().getStringExtra("merchant_id");
        this.shopUrl = getIntent().getStringExtra("shop_url");
        this.tileSectionType = (TileSection.Type) getIntent().getSerializableExtra("tile_section_type");
        this.productAdapter = new ProductListingAdapter(this, ProductListingAdapter.ScreenType.SHOPPRODUCTS);
        // The request starts before the grid is set up; its listeners touch only the adapter and
        // swipe layout, which already exist at this point.
        this.loadData();

        this.mSwipeLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The previous request's token is flagged cancelled and dropped before the list is
                // emptied and a fresh load starts.
                if (pendingToken != null) {
                    pendingToken.cancelled = true;
                    pendingToken = null;
                }
                productAdapter.clearItems();
                productAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        this.mSwipeLayout.setScrollView(mGridView);
        // The header is inflated with the grid as parent for layout params but not attached, then
        // added as the grid's header.
        this.headerView = LayoutInflater.from(this).inflate(2130903236, mGridView, false);
        this.mGridView.addHeaderView(this.headerView);

        // The shop description inside the header is hidden on this screen; the null check allows a
        // header layout that lacks that view.
        View description = this.headerView.findViewById(R.id.shop_description);
        if (description != null) {
            description.setVisibility(View.GONE);
        }

        this.mGridView.setAdapter(productAdapter);
    }

    private void loadData() {
        // Each branch starts its request, keeps the token and logs a page view with the shop URL
        // and a label for the section.
        if (this.tileSectionType == TileSection.Type.FEATURED_PRODUCTS) {
            ShopProductsActivity.ShopTopDataListener listener = new ShopProductsActivity.ShopTopDataListener();
            AsyncToken token = (new TWShopService())
                    .fetchShopItems(this.merchantId, this.shopId)
                    .setResponseListener(listener).setErrorListener(listener).execute();
            this.pendingToken = token;
            App.get().getTracker().trackPageView(this.shopUrl, "Shop:featured products", (GMBridgeCampaign) null);

        } else if (this.tileSectionType == TileSection.Type.NEW_ARRIVALS) {
            UserSession userSession = App.get().getUserSession();
            // Search settings start from the user's session settings, wrapped, then are narrowed
            // to this shop and merchant and sorted by new arrivals.
            SearchSettingsWrapper searchSettings = new SearchSettingsWrapper(userSession.getSearchSettings());
            searchSettings.setSortOption(SortType.NEW_ARRIVALS);
            searchSettings.setShopId(this.shopId);
            searchSettings.setMerchantId(this.merchantId);
            SearchResultService searchService = new GMSearchResultService();
            MallConfigManager.INSTANCE.getMallConfig();
            ShopProductsActivity.NewArrivalsListener listener = new ShopProductsActivity.NewArrivalsListener();
            // This local pendingToken shadows the field, and the next line copies it into the
            // field.
            AsyncToken pendingToken = searchService.search(searchSettings, 0,
                    this, GMRuleComponent.Page.SHOP_SEARCH, true)
                    .setResponseListener(listener).setErrorListener(listener).execute();
            this.pendingToken = pendingToken;
            App.get().getTracker().trackPageView(this.shopUrl, "Shop:new arrival products", (GMBridgeCampaign) null);
        }

    }

    final class NewArrivalsListener implements ErrorListener, ResponseListener {
        @Override
        public final void onResponse(Object response) {
            // A null result, null response, null docs or an empty docs list only stops the spinner
            // and leaves the grid unchanged.
            GMItemSearchResult searchResult = (GMItemSearchResult) response;
            if (searchResult == null || searchResult.getResponse() == null
                    || searchResult.getResponse().getDocs() == null
                    || searchResult.getResponse().getDocs().size() <= 0) {
                ShopProductsActivity.this.mSwipeLayout.setRefreshing(false);
            } else {
                // Docs are appended rather than replacing rows; a refresh clears the adapter
                // first, so a reload starts from an empty list.
                ArrayList products = searchResult.getResponse().getDocs();
                ShopProductsActivity.this.productAdapter.addItems(products);
                ShopProductsActivity.this.productAdapter.notifyDataSetChanged();
                ShopProductsActivity.this.mSwipeLayout.setRefreshing(false);
            }

        }

        @Override
        public final void onError(Exception exception) {
            // Exceptions that are not Volley errors are wrapped in a VolleyError so
            // GMServerError.fromVolleyError can build the dialog from either kind.
            VolleyError error;
            if (exception instanceof VolleyError) {
                error = (VolleyError) exception;
            } else {
                error = new VolleyError(exception);
            }

            GMServerError serverError = GMServerError.fromVolleyError(error);
            ShopProductsActivity.this.mSwipeLayout.setRefreshing(false);
            // No dialog is shown once the activity is finishing, because Android cannot show a
            // dialog for a window that is going away.
            if (!ShopProductsActivity.this.isFinishing()) {
                serverError.createDialog(ShopProductsActivity.this).show();
            }

        }

        public NewArrivalsListener() {
        }
    }

    final class ShopTopDataListener implements ErrorListener, ResponseListener {
        @Override
        public final void onResponse(Object products) {
            // Featured products arrive as a plain List; when it is null or empty, only the spinner
            // stops.
            List productList = (List) products;
            if (productList != null && !productList.isEmpty()) {
                ShopProductsActivity.this.productAdapter.addItems(productList);
                ShopProductsActivity.this.productAdapter.notifyDataSetChanged();
                ShopProductsActivity.this.mSwipeLayout.setRefreshing(false);
            } else {
                ShopProductsActivity.this.mSwipeLayout.setRefreshing(false);
            }
        }

        @Override
        public final void onError(Exception e) {
            // Errors here show a dialog and stop the refresh spinner.
            VolleyError error;
            if (e instanceof VolleyError) {
                error = (VolleyError) e;
            } else {
                error = new VolleyError(e);
            }
            ShopProductsActivity.this.mSwipeLayout.setRefreshing(false);
            if (!ShopProductsActivity.this.isFinishing()) {
                GMServerError.fromVolleyError(error).createDialog(ShopProductsActivity.this).show();
            }
        }

        public ShopTopDataListener() {
        }
    }
}
