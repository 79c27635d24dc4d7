/*
 * Feeds a CustomGridView with item search results and receives its own page responses and errors.
 * getView binds each row, and near the end of the loaded items it calls requestNextPage.
 * requestNextPage sends a search at offset getCount() unless a request is pending or the feed has
 * ended. onResponse appends the docs, updates endReached and the facet fields, and redraws the
 * grid; onError reports and clears everything. pendingRequest keeps one request in flight at a
 * time. gridView, footerView and searchSettings are assigned by the owner and must be set before
 * rows are bound or pages requested.
 */
package com.valvilio.shopping.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.Config;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.ServiceRouter;
import com.valvilio.shopping.common.async.AsyncToken;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.common.mall.MallConfigFactory;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.productlisting.ProductListingHolder;
import com.valvilio.shopping.common.productlisting.ProductListingShopHeaderViewHolder;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.shop.ShopTopActivity;
import com.valvilio.shopping.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMCurrency;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchFacetFields;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.search.SearchFilter;

/**
 * This adapter implements lazy loading and pages through the item search results.
 */
public class SearchResultAdapter extends BaseAdapter implements ErrorListener, ResponseListener {
    private static final String logTag = SearchResultAdapter.class.getSimpleName();

    /**
     * The footer layout.
     */
    View footerView;
    /**
     * Replaced only by responses that carry facet counts, so it keeps the last such page's facets.
     */
    private GMItemSearchFacetFields facetFields;
    /**
     * For RGM malls, advanced by 30 on each response while still below the reported total.
     */
    private int pageOffset;

    /**
     * The list of items returned from the server.
     */
    final List<GMItemSearchDocs> items = new ArrayList<>();

    /**
     * Context, used to inflate views.
     */
    private final Context context;

    /**
     * Must be non-null: the constructor calls it at once, and every request, response and failure
     * reports to it.
     */
    private OnDataLoadedListener dataListener;

    /**
     * The gridView this adapter is associated with.
     */
    CustomGridView gridView;

    /**
     * The pending product listing request.
     */
    private AsyncToken pendingRequest;

    /**
     * The page that we are paging.
     */
    GMRuleComponent.Page pageType;

    /**
     * Passed unchanged into every page request.
     */
    SearchSettingsWrapper searchSettings;

    /**
     * Keeps track of whether the user has reached the end of the data feed.
     */
    boolean endReached = false;

    /**
     * Whether the shop name should be shown for items.
     */
    private boolean showShopName = true;

    /**
     * Whether the search filter is disabled.
     */
    boolean filterDisabled = false;

    @Override
    public final void onResponse(Object o) {
        GMItemSearchResult response = (GMItemSearchResult)o;
        // Cleared first, so requestNextPage can send the next page as soon as this one is handled.
        pendingRequest = null;
        hideLoadingFooter();

        // A null response or missing docs ends the feed without calling onDataLoaded or redrawing.
        if (response != null && response.getResponse() != null
                && response.getResponse().getDocs() != null) {
            final int totalItemCount = response.getResponse().getNumFound();
            // Called before the new docs are appended, so isEmpty is true only for the first page
            // that arrives.
            dataListener.onDataLoaded(totalItemCount, items.isEmpty());

            List<GMItemSearchDocs> itemResult = (List<GMItemSearchDocs>)response.getResponse().getDocs();
            items.addAll(itemResult);
            // The page size is 30. For a non-RGM total of 75, pages of 30, 30 and 15 set
            // endReached on the third. For RGM with total 75, pageOffset goes 0→30→60→90 over
            // three pages without ending. Only a later response with the offset at 90 and fewer
            // than 30 docs sets endReached.
            if(GMUtils.isRgmMall(MallConfigManager.INSTANCE.getMallConfig())) {
                if (pageOffset < totalItemCount) {
                    pageOffset += 30;
                } else if (itemResult.size() < 30) {
                    // We hit the end of the feed.
                    endReached = true;
                }
            } else {
                if (itemResult.size() < 30) {
                    // We hit the end of the feed.
                    endReached = true;
                }
            }

            if (response.getFacetCounts() != null) {
                facetFields = response.getFacetCounts().getFacetFields();
            }
            notifyDataSetChanged();
        } else {
            // We hit the end of the feed.
            endReached = true;
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns null for positions outside the loaded items.
        return getItemAt(i);
    }

    /**
     * Creates a new adapter, specifying the page to request.
     *
     * @param context      The context
     * @param page         The page (Search/Ranking/NewArrivals)
     * @param dataListener The listener notified about loading
     */
    public SearchResultAdapter(Context context, GMRuleComponent.Page page, OnDataLoadedListener dataListener) {
        this.context = context;
        this.dataListener = dataListener;
        // Reports a load start before any request exists. With no items the grid binds no rows, so
        // the owner has to call requestNextPage for the first page.
        this.dataListener.onLoadStarted();
        this.pageType = page;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the item at the given zero-indexed position.
     *
     * @param position The position in the list to retrieve the item for
     * @return The item
     */
    private ItemSearchDocs getItemAt(final int position) {
        return (items != null && position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        // The item's hashCode serves as its row id.
        return getItemAt(i).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemSearchDocs item = getItemAt(position);

        // Fires only within the last 15 loaded positions and below 5030. With 60 items, positions
        // 46 to 59 qualify and 45 does not.
        if (position > getCount() - 15 && position < 5030) {
            if (endReached) {
                gridView.addFooterView(footerView);
            } else if (position > getCount() - 2 && !footerShown) {
                setFooterVisibility(View.VISIBLE);

                footerShown = true;
            }

            // Safe to call on every qualifying bind because requestNextPage does nothing while a
            // request is pending or after the feed ends.
            requestNextPage();
        }

        // Rows with no item, or whose recycled view holds a shop header holder, are returned as
        // they are without binding.
        if (item == null || (convertView != null && convertView.getTag() instanceof ProductListingShopHeaderViewHolder)) {
            return convertView;
        }

        if (convertView == null) {
            convertView = MallConfigManager.INSTANCE.inflateItemView(context, R.layout.lyt_home_screen_product, parent);
        }

        // Binding the first row asks the host activity, when it is a SearchResultActivity, to show
        // its search bar.
        if (position == 0 && context instanceof SearchResultActivity) {
            ((SearchResultActivity)context).showSearchBar();
        }

        // A new listener is set on every bind so a recycled view always opens the item it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent;

                if (GMUtils.shouldOpenWebView(MallConfigManager.INSTANCE.getMallConfig())) {
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url",
                            GMUtils.getProductUrl(MallConfigManager.INSTANCE.getMallConfig(), item.getBaseSku()));
                } else {
                    intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("searchResult", item);
                }

                context.startActivity(intent);
            }
        });

        final boolean filtered;
        //if filter is disabled do not show 18 disclaimer
        if (filterDisabled) {
            filtered = false;
        } else {
            // Items whose filter level is above USER_DIRECTED_RAKUTEN are filtered: price, title
            // and rating are hidden, and the adult label and a placeholder image are shown.
            filtered = item.getSearchFilterLevel() > SearchFilter.FilterLevel.USER_DIRECTED_RAKUTEN.getValue();
        }
        final ProductListingHolder holder = ProductListingHolder.from(convertView);

        //hide the "remove" button when not editing the results
        holder.removeButton.setVisibility(View.GONE);
        if (filtered) {
            holder.itemPrice.setVisibility(View.GONE);
            holder.itemTitle.setVisibility(View.GONE);
            holder.adultLabel.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.ratingCount.setVisibility(View.GONE);
        } else {
            holder.itemPrice.setVisibility(View.VISIBLE);

            GMMallConfig currentConfig = MallConfigManager.INSTANCE.getMallConfig();

            // The GS mall id (compared ignoring case) is the only one that casts the item to
            // RGMItemSearchDocs and prices it in yen.
            if (currentConfig.getMallId().equalsIgnoreCase("GS")) {
                RGMItemSearchDocs rItem =  (RGMItemSearchDocs)item;
                if (rItem != null) {
                    String mallCurrencyCode = GMUtils.getCurrencyCode(currentConfig);
                    GMCurrency mallCurrency = MallConfigManager.INSTANCE.getMallConfig().findCurrency(mallCurrencyCode);
                    GMCurrency japanCurrency = MallConfigManager.INSTANCE.getMallConfig().findCurrency(
                            Currency.getInstance(Locale.JAPAN).getCurrencyCode());

                    if (GMUtils.isJapanesePriceOnly(currentConfig)) {
                        Spannable price = GMUtils.formatPrice(context.getResources(), japanCurrency, ""+rItem.getPrice());
                        holder.itemPrice.setText(price);
                    } else {
                        Spannable convertedPrice = GMUtils.formatPrice(context.getResources(), mallCurrency, ""+rItem.getItemConvertedPrice());
                        Spannable itemPrice = GMUtils.formatPrice(context.getResources(), japanCurrency, ""+rItem.getPrice());
                        String itemPriceStr = itemPrice.toString();

                        holder.itemPrice.setText(TextUtils.concat(convertedPrice, " (",  itemPriceStr, ")"));
                    }
                }
            } else {
                // Other malls show the item's min–max price range in the mall's own currency.
                holder.itemPrice.setText(
                        GMUtils.formatPriceRange(
                                context.getResources(),
                                currentConfig.getCurrency(),
                                item.getPriceMin(),
                                item.getPriceMax(),
                                100));
            }

            holder.itemTitle.setVisibility(View.VISIBLE);
            holder.itemTitle.setText(item.getItemName());
            holder.adultLabel.setVisibility(View.GONE);

            // Only an item with a non-zero review score shows a rating
            if (TextUtils.isEmpty(item.getReviewScore()) || Float.parseFloat(item.getReviewScore()) == 0f) {
                holder.ratingBar.setVisibility(View.GONE);
                holder.ratingCount.setVisibility(View.GONE);
            } else {
                holder.ratingBar.setVisibility(View.VISIBLE);
                // RGM scores are used as they are; other malls' scores are divided by 100, so
                // "450" becomes a 4.5 rating.
                if(GMUtils.isRgmMall(currentConfig)) {
                    holder.ratingBar.setRating(Float.parseFloat(item.getReviewScore()));
                } else {
                    holder.ratingBar.setRating(Float.parseFloat(item.getReviewScore()) / 100);
                }

                String reviewCount = item.getReviewCount();
                // The count appears only when it is present and not zero, and is filled into the
                // review_count string.
                if (TextUtils.isEmpty(reviewCount) || Long.parseLong(reviewCount) == 0) {
                    holder.ratingCount.setVisibility(View.GONE);
                } else {
                    holder.ratingCount.setVisibility(View.VISIBLE);
                    holder.ratingCount.setText(
                            String.format(context.getString(R.string.review_count),
                                    reviewCount));
                }
            }
        }

        //Item shop name to support local search
        holder.shopName.setText(item.getShopName());

        // If shop name should be shown configure Shop Button
        if (this.showShopName) {
            // Only the button's visibility depends on showShopName; the shop name text is set for
            // every item.
            holder.shopButton.setVisibility(View.VISIBLE);
        } else {
            holder.shopButton.setVisibility(View.GONE);
        }
        holder.shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RGM malls open the shop's store page in a web view with a tracked URL. Other
                // malls open ShopTopActivity with the shop and merchant ids, which requires a
                // GMItemSearchDocs item.
                if(GMUtils.isRgmMall(MallConfigManager.INSTANCE.getMallConfig())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    String url = App.get().getTracker().buildTrackedUrl("http://mall.example/en/store/" + item.getShopUrl(), TrackingHelper.PageID.ShopTop);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ShopTopActivity.class);
                    intent.putExtra("shop_id",
                            ((GMItemSearchDocs)item).getShopId());
                    intent.putExtra("merchant_id",
                            ((GMItemSearchDocs)item).getMerchantId());
                    context.startActivity(intent);
                }
            }
        });

        final String imageUrl;

        imageUrl = item.getItemImageUrl1();

        if (filtered) {
            holder.itemImage.setVisibility(View.GONE);
            // Passing a null URL clears the network image, so a recycled view doesn't keep showing
            // the previous item's picture behind the placeholder.
            holder.itemImage.setImageUrl(null, App.get().getImageLoader());
            holder.itemNativeImage.setVisibility(View.VISIBLE);
            holder.itemNativeImage.setImageResource(R.drawable.ico);
        } else {
            Uri thumbUrl;
            // Attempt to retrieve scaled image
            thumbUrl = GMUtils.getResizedImageUri(MallConfigManager.INSTANCE.getMallConfig(), imageUrl, 290, 290);
            holder.itemNativeImage.setVisibility(View.GONE);
            holder.itemImage.setVisibility(View.VISIBLE);
            holder.itemImage.setBackgroundResource(R.drawable.background_product);

            holder.itemImage.setImageUrl(thumbUrl.toString(), App.get().getImageLoader());
        } 

        // At most one sticker is shown, checked in this order: sold out when inventory is "0",
        // then on-sale for unfiltered searchable items, then the discount sticker for non-RGM
        // malls. Every branch sets all three so recycled views are reset.
        if ("0".equals(item.getIsInventoryExist())) {
            holder.onSaleSticker.setVisibility(View.GONE);
            holder.soldOutSticker.setVisibility(View.VISIBLE);
            holder.bogoSticker.setVisibility(View.GONE);
        } else if (!filtered && item.isSearchable()) {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.GONE);
            holder.onSaleSticker.setVisibility(View.VISIBLE);
        } else if(item.isDiscounted() && !GMUtils.isRgmMall(MallConfigManager.INSTANCE.getMallConfig())) {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.VISIBLE);
            holder.onSaleSticker.setVisibility(View.GONE);
        } else {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.onSaleSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.GONE);
        }

        // Only RGM malls touch the campaign sticker. It is shown when the sold-out sticker is
        // hidden and the first active campaign has a non-empty tag for the device's default
        // locale.
        if(GMUtils.isRgmMall(MallConfigManager.INSTANCE.getMallConfig())) {
            RGMItemSearchDocs rItem = (RGMItemSearchDocs)item;
            if(holder.soldOutSticker.getVisibility() != View.VISIBLE && !rItem.getActiveCampaigns().isEmpty()) {
              String campSticker = ((GMBridgeCampaign) rItem.getActiveCampaigns().get(0)).getSearchResultTag().getLocalized(Locale.getDefault());
              if (!TextUtils.isEmpty(campSticker)) {
                holder.japanCampaignSticker.setVisibility(View.VISIBLE);
                holder.japanCampaignSticker.setText(campSticker);
              } else {
                holder.japanCampaignSticker.setVisibility(View.GONE);
              }
            } else {
              holder.japanCampaignSticker.setVisibility(View.GONE);
            }
        }

        // Uses the same condition as the on-sale sticker, plus a non-empty original minimum price.
        // The strikethrough flag is OR'ed in and only the view's visibility is reset in the else
        // branch.
        if (!filtered && item.isSearchable() && !TextUtils.isEmpty(item.getOrigPriceMin())) {
            holder.itemListedPrice.setVisibility(View.VISIBLE);
            holder.itemListedPrice.setText(GMUtils.formatPriceRange(
                    context.getResources(),
                    MallConfigManager.INSTANCE.getMallConfig().getCurrency(),
                    item.getOrigPriceMin(),
                    item.getOrigPriceMax(),
                    100).toString());
            // Add strikethrough for original price.
            holder.itemListedPrice.setPaintFlags(holder.itemListedPrice.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.itemListedPrice.setVisibility(View.GONE);
        }

        // The mall-specific configurator binds and styles the row after all the generic binding
        // above.
        MallConfigFactory.createViewConfigurator(MallConfigManager.INSTANCE.getMallConfig())
                .bindItem(context, holder,item,filtered);

        MallConfigFactory.createViewConfigurator(MallConfigManager.INSTANCE.getMallConfig())
                .applyItemStyle(holder);

        return convertView;
    }

    /**
     * If the conditions are right, issues a request to retrieve the next page of results.
     */
    final void requestNextPage() {
        // pendingRequest blocks overlapping requests and endReached stops paging. The offset is
        // the number of items already loaded, so each page continues after the last one received.
        if (pendingRequest == null && !endReached) {
            pendingRequest = ServiceRouter.createSearchResultService(MallConfigManager.INSTANCE.getMallConfig())
                    .createRequest(searchSettings , getCount(), context, pageType, Config.SEARCH_MODE)
                    .setResponseListener((ResponseListener) this)
                    .setErrorListener((ErrorListener) this)
                    .execute();

            // Reported once per request actually sent.
            dataListener.onLoadStarted();
        }
    }

    /**
     * Tracks whether the spinner is showing, so hideLoadingFooter hides it only once per showing.
     */
    private boolean footerShown = false;

    private void hideLoadingFooter() {
        if (footerShown) {
            setFooterVisibility(View.GONE);
            footerShown = false;
        }
    }

    final void setFooterVisibility(final int visibility) {
        // Only the progress bar inside the footer is toggled; the footer view itself stays
        // attached.
        View v = footerView.findViewById(R.id.progressBar);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    @Override
    public final void onError(Exception e) {
        pendingRequest = null;
        hideLoadingFooter();

        // Non-Volley exceptions are wrapped so GMServerError.fromVolleyError can convert any
        // failure.
        VolleyError error = (e instanceof VolleyError) ? (VolleyError) e : new VolleyError(e);
        GMServerError se = GMServerError.fromVolleyError(error);
        dataListener.onLoadFailed(se);
        // A failure on any page empties the whole list, and with no rows left getView no longer
        // triggers automatic paging.
        items.clear();
        notifyDataSetChanged();
    }


    /**
     * Cancels the pending request.
     */
    public final void cancelPendingRequest() {
        if (pendingRequest != null && !pendingRequest.isCancelled()) {
            pendingRequest.cancelled = true;
            // Clearing the token lets the next requestNextPage send a fresh request, and a
            // response from the cancelled token is expected to be dropped through its cancelled
            // flag.
            pendingRequest = null;
        }
    }

    /**
     * Update whether the shop name should be shown for every item.
     *
     * @param showShopName Whether the shop name should be shown for items.
     */
    public void setShowShopName(boolean showShopName) {
        this.showShopName = showShopName;
    }

    /**
     * Updates the underlying search result page.
     *
     * @param pageType New page type
     */
    public void setPageType(GMRuleComponent.Page pageType) {
        // Affects only later requests; items already loaded stay.
        this.pageType = pageType;
    }

    public GMItemSearchFacetFields getResponseFacetFields() {
        // Null until a response with facet counts has arrived.
        return facetFields;
    }

    /**
     * Interface definition for a callback to be invoked when
     * the data has been retrieved and load completed.
     */
    public interface OnDataLoadedListener {
        /**
         * totalCount is the server's numFound, and isEmpty is true when no items were loaded
         * before this page.
         */
        void onDataLoaded(int totalCount, boolean isEmpty);
        void onLoadFailed(GMServerError error);
        void onLoadStarted();
    }
}
