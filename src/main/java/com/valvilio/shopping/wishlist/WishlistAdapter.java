/*
 * Backs a paged wishlist grid in which each row pairs a search document, which may be null, with
 * the stored wishlist item. getView draws from the document when it is present and falls back to
 * the wishlist item otherwise. Binding a row near the end of the list calls loadItems, which
 * starts one wishlist request at a time, offset by the current count and using the auth token, or
 * tells the listener the user is not logged in. onResponse appends the page and marks the end once
 * a page has fewer than 30 entries, while onErrorResponse reports the error and clears the list.
 * footerView and gridView are package fields that must be set before rows near the end are bound.
 */
package com.valvilio.shopping.wishlist;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.browsinghistory.SearchInflateServiceImpl;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncToken;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.model.ShopStatusGSP;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.ui.ListViewType;
import com.valvilio.shopping.common.ui.ProductListingItemHolder;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.memberservice.GMTokenManager;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.shop.ShopTopActivity;
import com.valvilio.shopping.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;

/**
 * Defines an adapter for the search wishlist list view.
 */
public class WishlistAdapter extends BaseAdapter
        implements ErrorListener, ResponseListener {

    private static final String tag = WishlistAdapter.class.getSimpleName();
    private final GMMallConfig mallConfig;
    View footerView;
    CustomGridView gridView;
    /**
     * Rows in display order. onResponse appends pages, and loadItems(true) and onErrorResponse
     * clear it. Its size is also the offset sent with the next request.
     */
    final List<Pair<GMItemSearchDocs, GMWishlistItem>> items = new ArrayList<>();
    /**
     * True while the loading footer is shown. getView sets it and hideLoadingFooter clears it when
     * a request finishes.
     */
    private boolean loading;
    /**
     * Set once a page comes back shorter than 30 rows, and it blocks further requests until
     * loadItems(true) resets it.
     */
    private boolean endReached = false;
    private final Context context;
    /**
     * Chooses the row layout and view type, so setViewState must be called before the first
     * getView.
     */
    private ListViewType viewState;
    private OnEventListener listener;
    /**
     * Non-null while a request is in flight, which stops loadItems from starting a second one.
     * onResponse, onErrorResponse and cancelRequest reset it to null.
     */
    private AsyncToken requestToken;

    public WishlistAdapter(WishlistActivity context, OnEventListener listener) {
        // The mall config is read once at construction and reused for every row and shop click.
        mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getPairAt(i);
    }

    public final Pair<GMItemSearchDocs, GMWishlistItem> getPairAt(int position) {
        // Returns null only when the list is empty, and an index past the end still throws from
        // List.get.
        return items.isEmpty() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Pair<GMItemSearchDocs, GMWishlistItem> pair = getPairAt(position);
        // Ids come from the document's hashCode, so every row without a document reports -1.
        return pair != null && pair.first != null ? pair.first.hashCode() : -1;
    }

    @Override
    public int getItemViewType(int i) {
        // Every row gets the same type, the ordinal of the current view state, so a recycled view
        // always matches the current layout.
        return viewState.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return loading ? 1 : ListViewType.values().length;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        // doc may be null, and each field below then falls back to wishlistItem.
        final GMItemSearchDocs doc = getPairAt(position).first;
        final GMWishlistItem wishlistItem = getPairAt(position).second;

        // Binding any of the last 14 positions asks for more rows. Example: with 30 rows,
        // positions 16 to 29 qualify, and only position 29 (greater than 28) shows the footer
        // spinner. Once the end is reached, the footer is removed from the grid instead, and
        // loadItems returns early while a request is pending or the end is reached.
        if (position > getCount() - 15) {
            if (endReached) {
                gridView.removeFooterView(footerView);
            } else if (position > getCount() - 2) {
                if (!loading) {
                    setFooterVisibility(View.VISIBLE);
                    loading = true;
                }
            }
            loadItems(false);
        }

        // A recycled view keeps the listeners and visibilities of its previous row, which is why
        // each one below is set or cleared explicitly.
        if (itemView == null) {
            itemView = MallConfigManager.INSTANCE.inflateLayout(
                    context, viewState.getLayoutId(), parent);
        }

        if (doc != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("searchResult", doc);
                    context.startActivity(intent);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

        ProductListingItemHolder holder = ProductListingItemHolder.from(itemView);

        holder.itemTitle.setText(doc != null ? doc.getItemName() : wishlistItem.getItemName());
        holder.shopName.setText(doc != null ? doc.getShopName() : wishlistItem.getShopName());

        // The price always comes from the wishlist item, and the same string is passed as both
        // amounts.
        holder.itemPrice.setText(GMUtils.formatPrice(context.getResources(),
                wishlistItem.getPrice() + "", wishlistItem.getPrice() + "", 1));

        holder.shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = doc != null ? doc.getShopUrl() : wishlistItem.getShopUrl();
                // With country code GS, the shop opens in a WebView whose URL is a fixed prefix
                // plus the shop URL, with tracking parameters added. Other countries open the
                // native shop screen with the shop id, merchant id and URL.
                if (mallConfig.getCountryCode().equals("GS")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", App.get().getTracker()
                            .addTrackingParams("http://mall.example/en/store/" + url,
                                    TrackingHelper.PageID.ShopTop));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ShopTopActivity.class);
                    intent.putExtra("shop_id", doc != null ? doc.getShopId() : wishlistItem.getShopId());
                    intent.putExtra("merchant_id", doc != null ? doc.getMerchantId() : wishlistItem.getMerchantId());
                    intent.putExtra("shop_url", url);
                    context.startActivity(intent);
                }
            }
        });

        String thumbUrl = doc != null ? doc.getItemImageUrl1() : wishlistItem.getItemImageUrl();

        int drawableId;
        String logoUrlFull = null;
        // An empty or null thumbnail passes null to setImageUrl and leaves the no-image
        // background. Otherwise the default image background sits behind the loaded image.
        if (!TextUtils.isEmpty(thumbUrl)) {
            logoUrlFull = GMUtils.getImageUri(mallConfig, thumbUrl).toString();
            drawableId = R.drawable.default_item_image;
        } else {
            drawableId = R.drawable.noimage_thumbnail;
        }

        holder.itemImage.setImageUrl(logoUrlFull,
                App.get().getImageLoader());

        holder.itemImage.setBackgroundResource(drawableId);

        // Sold-out takes precedence over on-sale, so a document with inventory flag "0" shows only
        // the sold-out sticker even when it is on sale. Rows without a document show neither
        // sticker.
        if (doc != null && ("0".equals(doc.getIsInventoryExist()))) {
            holder.onSaleSticker.setVisibility(View.GONE);
            holder.soldOutSticker.setVisibility(View.VISIBLE);
        } else if (doc != null && doc.isOnSale()) {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.onSaleSticker.setVisibility(View.VISIBLE);
        } else {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.onSaleSticker.setVisibility(View.GONE);
        }

        holder.itemListedPrice.setVisibility(View.GONE);

        // Shop status is an int compared against the ordinals of LIVE and STAGING.
        if (doc != null && doc.getShopStatus() != ShopStatusGSP.LIVE.ordinal()
                && doc.getShopStatus() != ShopStatusGSP.STAGING.ordinal()) {
            holder.errorMessage.setVisibility(View.VISIBLE);
        } else {
            holder.errorMessage.setVisibility(View.GONE);
        }

        holder.deleteSection.setVisibility(View.VISIBLE);
        holder.deleteSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is left to the listener, and the adapter does not drop the row itself.
                listener.onWishlistItemRemoved(wishlistItem);

                if (doc != null) {
                    App.get().getTracker()
                            .trackWishlistEvent(doc.getRakutenProductCategoryId3(),
                                    doc.getShopUrl(),
                                    doc.getBaseSku(),
                                    TrackingHelper.WishlistEvent.REMOVE);
                } else {
                    // Without a document only the shop URL is tracked, and category and SKU are
                    // sent as null.
                    App.get().getTracker()
                            .trackWishlistEvent(null, wishlistItem.getShopUrl(),
                                    null,
                                    TrackingHelper.WishlistEvent.REMOVE);
                }
            }
        });

        if (doc != null) {
            // Points are formatted from the price scaled by 100 and the document's point rate. For
            // example, a price of 12 becomes "1200.0" for both amounts. An empty result hides the
            // whole points section.
            final String localizedPoints = GMUtils.formatPoints(context.getResources(),
                    mallConfig, wishlistItem.getPrice() * 100.0F + "",
                    wishlistItem.getPrice() * 100.0F + "",
                    doc.getItemPointRate());
            if (!TextUtils.isEmpty(localizedPoints)) {
                holder.pointsSection.setVisibility(View.VISIBLE);
                holder.pointsLabel.setText(localizedPoints);

                if (doc.hasPointMultiplier()) {
                    holder.pointsMultiplier.setVisibility(View.VISIBLE);
                    holder.pointsMultiplier.setText(
                            doc.getItemPointRate() + context.getString(R.string.pts));
                } else {
                    holder.pointsMultiplier.setVisibility(View.GONE);
                }
            } else {
                holder.pointsSection.setVisibility(View.GONE);
            }
        } else {
            holder.pointsSection.setVisibility(View.GONE);
        }

        // The rating shows only for a non-empty, non-zero score, and the bar receives the score
        // divided by 100, so "450" becomes 4.5. A missing or zero review count hides only the
        // count label.
        if (doc != null && !TextUtils.isEmpty(doc.getReviewScore())
                && Float.parseFloat(doc.getReviewScore()) != 0) {
            if (!TextUtils.isEmpty(doc.getReviewCount())
                    && Long.parseLong(doc.getReviewCount()) != 0){
                holder.ratingCount.setText(String.format(
                        context.getString(R.string.review_count),
                        doc.getReviewCount()));
                holder.ratingCount.setVisibility(View.VISIBLE);
            } else {
                holder.ratingCount.setVisibility(View.GONE);
            }

            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(Float.parseFloat(doc.getReviewScore()) / 100);
        } else {
            holder.ratingBar.setVisibility(View.GONE);

            holder.ratingCount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(wishlistItem.getParsedVariantName())) {
            holder.variantOptions.setText(wishlistItem.getParsedVariantName());
            holder.variantOptions.setVisibility(View.VISIBLE);
        } else {
            holder.variantOptions.setVisibility(View.GONE);
        }

        // Add to cart starts enabled for every row and may be disabled by the checks below. The
        // click reads the pair at this position when it fires, not when the row is bound.
        holder.buttonAddToCartContainer.setVisibility(View.VISIBLE);
        holder.buttonAddToCart.setEnabled(true);
        holder.buttonAddToCartContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(getPairAt(position));
            }
        });
        // The message is reset here, so only the checks that follow decide whether it shows.
        holder.errorMessage.setVisibility(View.GONE);

        // The checks run in order and the later ones win for the message. A missing variant id
        // shows not-found, sold-out hides the message, and a closed shop shows the shop-not-open
        // text. Example: a sold-out item in a closed shop ends with the button disabled and the
        // shop-not-open message shown.
        if (doc == null) {
            holder.buttonAddToCart.setEnabled(false);
            holder.buttonAddToCartContainer.setOnClickListener(null);
            holder.errorMessage.setVisibility(View.VISIBLE);
            holder.errorMessage.setText(R.string.item_info_error_not_found);
        } else {
            if (TextUtils.isEmpty(wishlistItem.getVariantId())) {
                holder.buttonAddToCart.setEnabled(false);
                holder.buttonAddToCartContainer.setOnClickListener(null);
                holder.errorMessage.setVisibility(View.VISIBLE);
                holder.errorMessage.setText(R.string.item_info_error_not_found);
            }
            if ("0".equals(doc.getIsInventoryExist())) {
                holder.buttonAddToCart.setEnabled(false);
                holder.buttonAddToCartContainer.setOnClickListener(null);
                holder.errorMessage.setVisibility(View.GONE);
            }
            if (doc.getShopStatus() != ShopStatusGSP.LIVE.ordinal()
                    && doc.getShopStatus() != ShopStatusGSP.STAGING.ordinal()) {
                holder.buttonAddToCart.setEnabled(false);
                holder.buttonAddToCartContainer.setOnClickListener(null);
                holder.errorMessage.setVisibility(View.VISIBLE);
                holder.errorMessage.setText(R.string.error_shop_not_open);
            }
        }

        return itemView;
    }

    /**
     * Acts only while the footer is shown, so a second call does nothing.
     */
    private void hideLoadingFooter() {
        if (loading) {
            setFooterVisibility(View.GONE);
            loading = false;
        }
    }

    /**
     * Only the loading_more child of the footer is toggled. footerView must already be set, and a
     * footer without that child is left unchanged.
     */
    final void setFooterVisibility(int visibility) {
        View footerContents = footerView.findViewById(R.id.loading_more);
        if (footerContents != null) {
            footerContents.setVisibility(visibility);
        }
    }

    public final void loadItems(boolean clearItems) {
        // Clearing resets the list and the end flag before the guard, so a refresh still starts a
        // request unless one is already in flight.
        if (clearItems) {
            items.clear();
            notifyDataSetChanged();
            endReached = false;
        }

        if (requestToken != null || endReached) {
            return;
        }

        String token = GMTokenManager.INSTANCE.getAuthToken();
        if (!TextUtils.isEmpty(token) && requestToken == null) {
            // The offset is the current count, so each page follows on from the rows already
            // loaded. Without an auth token, the listener's onNotLoggedIn is called and no request
            // is made.
            requestToken = new SearchInflateServiceImpl()
                    .requestWishlist(token, this.getCount())
                    .setResponseListener((ResponseListener)this)
                    .setErrorListener((ErrorListener)this)
                    .execute();
        } else {
            // no token, so user is not logged in.
            listener.onNotLoggedIn();
        }
    }

    public final void cancelRequest() {
        // Marks an unfinished request as cancelled and always drops the token, so the next
        // loadItems can start a new request.
        if (requestToken != null && !requestToken.isCompleted()) {
            requestToken.cancelled = true;
        }
        requestToken = null;
    }

    public void setViewState(ListViewType viewState){
        this.viewState = viewState;
    }

    @Override
    public final void onResponse(Object response) {
        // Cast the response to the proper type.
        List<Pair<GMItemSearchDocs, GMWishlistItem>> typedResponse =
                (List<Pair<GMItemSearchDocs, GMWishlistItem>>)response;

        // Clearing the token first lets the next bind near the end request the following page.
        requestToken = null;
        hideLoadingFooter();

        items.addAll(typedResponse);

        // The listener receives the running total rather than the size of this page.
        listener.onItemCountChanged(items.size());

        // A page smaller than the page size means there is nothing more to load.
        if (typedResponse.size() < 30) {
            endReached = true;
        }

        notifyDataSetChanged();
    }

    @Override
    public final void onErrorResponse(Exception error) {
        // Non-Volley exceptions are wrapped so that GMServerError.from always receives a
        // VolleyError.
        VolleyError volleyError = error instanceof VolleyError ?
                (VolleyError)error : new VolleyError(error);
        requestToken = null;
        hideLoadingFooter();

        GMServerError serverError = GMServerError.from(volleyError);
        listener.onError(serverError);

        // A failed page empties the whole list, including rows already loaded, while endReached
        // keeps its value.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the hosting screen for count changes, add to cart, removal, errors and a
     * missing login.
     */
    public interface OnEventListener {

        void onItemCountChanged(int itemCount);

        void onItemAction(Pair<GMItemSearchDocs, GMWishlistItem> searchResult);

        void onWishlistItemRemoved(GMWishlistItem wishlistItem);

        void onError(GMServerError serverError);

        void onNotLoggedIn();
    }
}
