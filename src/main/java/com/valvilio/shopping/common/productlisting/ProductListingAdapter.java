/*
 * Renders product rows for a list or grid from a shared item list that holds either ItemSearchDocs
 * or Pairs of search docs and a wishlist item, filled through clearItems and addItems. getView
 * unpacks a row's item, reuses or inflates the row view and caches its widgets in a
 * ProductListingHolder. It then sets title, price, stickers, points, rating and the wishlist
 * controls, each chosen by the adapter's fixed ScreenType and by the mall config taken at
 * construction. Taps open product detail, shop top or a web view directly. Removal, add-to-cart
 * and the near-end paging signal go to the optional Listeners.
 */
package com.valvilio.shopping.common.productlisting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvilio.shopping.App;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigFactory;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.model.ShopStatusGSP;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.shop.ShopTopActivity;
import com.valvilio.shopping.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMCurrency;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemSearchDocs;

/**
 * An adapter for a list view (or grid view) of products. Handles rendering items and performing
 * any necessary actions (e.g., links from the list may lead to the product details page or the
 * shop top page, depending on where the user touches the list item.)
 * <p/>
 * This class generally accepts two data types: ItemSearchDocs, or a Pair
 * consisting of GMItemSearchDocs and GMWishlistItem.
 */
public class ProductListingAdapter extends BaseAdapter {
    /**
     * The ScreenType and mall config are final, so every row of one adapter takes the same screen
     * branches and sees the mall config from construction time.
     */
    protected final Context context;
    protected final ScreenType screenType;
    protected final GMMallConfig mallConfig;

    /**
     * Optional; the near-end and remove callbacks check it for null before calling it.
     */
    Listeners listeners;

    /**
     * Holds raw objects; types are only checked in getView, where anything other than
     * ItemSearchDocs or a Pair becomes a blank row.
     */
    protected final List<?> items = new ArrayList<>();

    public ProductListingAdapter(Context context, ScreenType screenType) {
        this.context = context;
        this.screenType = screenType;
        this.mallConfig = MallConfigManager.INSTANCE.getMallConfig();
    }

    public void setListeners(Listeners listeners) {
        this.listeners = listeners;
    }

    /**
     * Clear items from the data set.
     */
    public final void clearItems() {
        // Only empties the backing list; BaseAdapter observers learn of the change only when the
        // caller calls notifyDataSetChanged.
        items.clear();
    }

    /**
     * Add items to the data set. The given collection must hold ItemSearchDocs or
     * Pairs consisting of GMItemSearchDocs and GMWishlistItem.
     */
    public final void addItems(Collection imports) {
        // The collection is appended without type checks, so the caller must honour the element
        // rule in the doc comment.
        items.addAll(imports);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; otherwise the position must be in range or
        // List.get throws.
        return items.isEmpty() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so equal items share an id and ids are not stable across
        // changes; -1 means no item.
        Object item = getItem(position);
        if (item != null) {
            return item.hashCode();
        }

        return -1;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        final ItemSearchDocs searchResult;
        final GMWishlistItem wishlistItem;

        // The item is either search docs, or a pair of search docs and a wishlist item.
        Object itemObj = getItem(position);
        // A wishlist Pair may carry null search docs; the rest of getView then falls back to the
        // wishlist item's fields.
        if (itemObj instanceof ItemSearchDocs) {
            searchResult = (ItemSearchDocs) itemObj;
            wishlistItem = null;
        } else if (itemObj instanceof Pair) {
            searchResult = (ItemSearchDocs) ((Pair) itemObj).first;
            wishlistItem = (GMWishlistItem) ((Pair) itemObj).second;
        } else {
            searchResult = null;
            wishlistItem = null;
        }

        // Each shared field comes from the search docs when present, otherwise from the wishlist
        // item.
        final String itemName = (searchResult != null) ? searchResult.getItemName()
                : wishlistItem.getItemName();
        final String shopName = (searchResult != null) ? searchResult.getShopName()
                : wishlistItem.getShopName();
        final String shopId = (searchResult != null) ? searchResult.getShopId()
                : wishlistItem.getShopId();
        final String merchantId = (searchResult != null) ? searchResult.getMerchantId()
                : wishlistItem.getMerchantId();
        final String shopUrl = (searchResult != null) ? searchResult.getShopUrl()
                : wishlistItem.getShopUrl();
        final String itemImageUrl = (searchResult != null) ? searchResult.getItemImageUrl1()
                : wishlistItem.getItemImageUrl();

        // Fires for every row bound among the last 14 positions: with 40 items, positions 26 to 39
        // each call onNearListEnd, and again on every rebind, so the listener must tolerate
        // repeats.
        if (position > getCount() - 15) {
            if (listeners != null) {
                listeners.onNearListEnd(position);
            }
        }

        // The near-end check above runs first, so even a blank row can trigger paging.
        if (searchResult == null && wishlistItem == null) { // This item is blank. Return null view.
            return null;
        }

        // Inflates only when no recycled view is passed in; a recycled view keeps its earlier
        // listeners, visibilities and text, so every branch below sets both states of each widget.
        if (view == null) {
            view = MallConfigManager.INSTANCE.inflate(context, 2130903185, parent);
        }

        // set onclick listener
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click listener is replaced on every bind so a recycled view opens the
                // current row; on wishlist rows with no search docs the extra is null.
                final Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("searchResult", searchResult);
                context.startActivity(intent);
            }
        });

        // The holder is cached in the view tag, so recycled views skip the widget lookup.
        final ProductListingHolder holder = ProductListingHolder.from(view);

        // Item title
        holder.itemTitle.setText(itemName);

        // Shop Name
        holder.shopName.setText(shopName);

        // Price
        if (screenType == ScreenType.WISHLIST) { // It's a wishlist, so use wishlist prices.
            // Wishlist rows have a single price, passed as both range ends, with a last argument
            // of 1, where search-doc ranges below use 100.
            GMCurrency currency = mallConfig.getCurrency();
            holder.itemPrice.setText(GMUtils.formatPriceRange(context.getResources(), currency,
                    wishlistItem.getPrice() + "", wishlistItem.getPrice() + "", 1));
        } else if (GMUtils.isRgmMall(mallConfig)) {
            // Malls for which isRgmMall is true require the search docs to be RGMItemSearchDocs.
            // The yen price always comes from getPrice; the converted price uses the conversion
            // currency code's currency.
            final String commonCurrency = GMUtils.getConversionCurrencyCode(mallConfig);
            GMCurrency targetCurrency = MallConfigManager.INSTANCE.getMallConfig().getCurrencyByCode(commonCurrency);
            // Currency.getInstance(Locale.JAPAN) yields the code "JPY", which is used to find the
            // yen currency entry.
            GMCurrency japaneseCurrency = MallConfigManager.INSTANCE.getMallConfig().getCurrencyByCode(Currency
                    .getInstance(Locale.JAPAN).getCurrencyCode());
            RGMItemSearchDocs rakutenSearchResult = (RGMItemSearchDocs) searchResult;
            // The converted price is formatted before the branch, though the yen-only branch does
            // not use it.
            Spannable convertedPrice = GMUtils.formatPrice(context.getResources(), targetCurrency,
                    rakutenSearchResult.getItemConvertedPrice());
            if (GMUtils.isJpyPriceOnly(mallConfig)) { // Just use Japanese price
                Spannable price = GMUtils.formatPrice(context.getResources(), japaneseCurrency,
                        rakutenSearchResult.getPrice());
                holder.itemPrice.setText(price);
            } else { // Use converted price and Japanese price
                String price = GMUtils.formatPrice(context.getResources(), japaneseCurrency,
                        rakutenSearchResult.getPrice()).toString();
                // The row shows the converted price first, then the yen price in parentheses:
                // "<converted> (<yen>)".
                holder.itemPrice.setText(TextUtils.concat(convertedPrice, " (", price, ")"));
            }
        } else {
            // Use the price range.
            GMCurrency currency = mallConfig.getCurrency();
            // Other malls show the min to max range in the mall's own currency.
            holder.itemPrice.setText(GMUtils.formatPriceRange(context.getResources(), currency, searchResult.getPriceMin(),
                    searchResult.getPriceMax(), 100));
        }

        // The shop products screen hides the shop button.
        if (screenType == ScreenType.SHOPPRODUCTS) {
            // The shop-products screen hides the button and sets no listener, as every row there
            // is already from the same shop.
            holder.shopButton.setVisibility(View.GONE);
        } else {
            holder.shopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "GS" country opens the store page in a web view through the tracker's
                    // URL. Every other mall opens the native shop top with shop id, merchant id
                    // and URL extras.
                    if (mallConfig.getCountryCode().equals("GS")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", App.get().getTracker().getTrackingUrl
                                ("http://global.store.example/en/store/" + shopUrl, TrackingHelper.PageID.ShopTop));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ShopTopActivity.class);
                        intent.putExtra("shop_id",
                                shopId);
                        intent.putExtra("merchant_id",
                                merchantId);
                        intent.putExtra("shop_url", shopUrl);
                        context.startActivity(intent);
                    }
                }
            });
        }

        // Item image
        int defaultImage;
        // With an image URL the request is resized to 290 by 290; with none, imageUrl stays null
        // and a different background resource is set.
        String imageUrl = null;
        if (!TextUtils.isEmpty(itemImageUrl)) {
            imageUrl = GMUtils.getResizedImageUrl(mallConfig, itemImageUrl, 290, 290).toString();
            defaultImage = 2130837848;
        } else {
            defaultImage = 2130837675;
        }
        holder.itemImage.setImageUrl(imageUrl, App.get().getImageLoader());
        // The no-URL background uses the same resource id that ProductListingHolder sets as the
        // image's error image.
        holder.itemImage.setBackgroundResource(defaultImage);

        // Stickers
        if (searchResult != null && "0".equals(searchResult.getIsInventoryExist())) {
            // At most one sticker shows, chosen in priority order: out of stock ("0" inventory)
            // gives sold out, then isSearchable gives on sale, then discounted outside RGM malls
            // gives the bogo sticker, else none.
            holder.onSaleSticker.setVisibility(View.GONE);
            holder.soldOutSticker.setVisibility(View.VISIBLE);
            holder.bogoSticker.setVisibility(View.GONE);
        } else if (searchResult != null && searchResult.isSearchable()) {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.GONE);
            holder.onSaleSticker.setVisibility(View.VISIBLE);
        } else if (searchResult != null && searchResult.isDiscounted() && !GMUtils.isRgmMall(mallConfig)) {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.VISIBLE);
            holder.onSaleSticker.setVisibility(View.GONE);
        } else {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.onSaleSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.GONE);
        }

        // Japan-specific campaigns.
        if (screenType != ScreenType.WISHLIST && GMUtils.isRgmMall(mallConfig)) {
            // This reads the sold-out sticker's visibility set just above, so it must run after
            // the sticker block.
            RGMItemSearchDocs rakutenSearchResult = (RGMItemSearchDocs) searchResult;

            // Don't show a sticker if the item is sold out.
            if (holder.soldOutSticker.getVisibility() == View.VISIBLE
                    || rakutenSearchResult.getActiveCampaigns().isEmpty()) {
                holder.japanCampaignSticker.setVisibility(View.GONE);
            } else {
                // Only the first campaign label is shown.
                GMBridgeCampaign campaign = (GMBridgeCampaign) rakutenSearchResult.getActiveCampaigns().get(0);
                // The tag text is taken for the device's default locale.
                String text = campaign.getSearchResultTag().getText(Locale.getDefault());
                if (TextUtils.isEmpty(text)) {
                    // Only show the campaign label if it has text.
                    holder.japanCampaignSticker.setVisibility(View.GONE);
                } else {
                    holder.japanCampaignSticker.setVisibility(View.VISIBLE);
                    holder.japanCampaignSticker.setText(text);
                }
            }
        }

        // Listed prices
        if (screenType == ScreenType.WISHLIST || !searchResult.isSearchable()) {
            // The struck-through listed price shows only outside the wishlist, when isSearchable
            // is true, the same flag that shows the on-sale sticker.
            holder.itemListedPrice.setVisibility(View.GONE);
        } else {
            // If we have a price string that isn't empty
            if (!TextUtils.isEmpty(searchResult.getOrigPriceMin())) {
                GMCurrency currency = mallConfig.getCurrency();
                holder.itemListedPrice.setVisibility(View.VISIBLE);
                holder.itemListedPrice.setText(GMUtils.formatPriceRange(context.getResources(), currency,
                        searchResult.getOrigPriceMin(), searchResult.getOrigPriceMax(), 100).toString());

                // Strike through the listed price
                holder.itemListedPrice.setPaintFlags(holder.itemListedPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.itemListedPrice.setVisibility(View.GONE);
            }
        }

        // GSP shop status is compared by enum ordinal, so this depends on the declaration order of
        // ShopStatusGSP.
        if (searchResult instanceof GMItemSearchDocs
                && ((GMItemSearchDocs) searchResult).getShopStatus() != ShopStatusGSP.LIVE.ordinal()
                && ((GMItemSearchDocs) searchResult).getShopStatus() != ShopStatusGSP.STAGING.ordinal()) {
            // we are dealing with a GSP item on a shop that is not Live and also not staging.
            holder.errorMessage.setVisibility(View.VISIBLE);
        } else {
            holder.errorMessage.setVisibility(View.GONE);
        }


        // Remove button (only shown on wishlist and browsing history)
        if (screenType != ScreenType.WISHLIST && screenType != ScreenType.BROWSINGHISTORY) {
            // The remove button shows only on the wishlist and browsing history screens.
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The wishlist hands back the wishlist item and browsing history hands back
                    // the search docs, so the Object the listener gets depends on the screen.
                    if (listeners != null) {
                        if (screenType == ScreenType.WISHLIST) {
                            listeners.onItemRemoveClicked(wishlistItem);
                        } else {
                            listeners.onItemRemoveClicked(searchResult);
                        }
                    }
                }
            });
        }

        // Points
        if (searchResult != null) {
            // Points need search docs even on the wishlist, so a wishlist row without them hides
            // the section.
            String points;

            if (screenType == ScreenType.WISHLIST) {
                // The wishlist price is multiplied by 100 and turned into text, used for both
                // ends: a price of 12.5 gives "1250.0".
                points = GMUtils.getPointsTextForPrice(context.getResources(), mallConfig,
                        (wishlistItem.getPrice() * 100.0F) + "", (wishlistItem.getPrice() * 100.0F) + "",
                        searchResult);
            } else {
                points = GMUtils.getPointsText(context.getResources(), mallConfig, searchResult);
            }

            if (!TextUtils.isEmpty(points)) {
                holder.pointsSection.setVisibility(View.VISIBLE);
                holder.pointsLabel.setText(points);

                if (searchResult.isRankable()) {
                    holder.pointsMultiplier.setVisibility(View.VISIBLE);
                    // The multiplier text is the item's point rate followed by a string resource.
                    holder.pointsMultiplier.setText(searchResult.getItemPointRate() + context
                            .getString(2131165452));
                } else {
                    holder.pointsMultiplier.setVisibility(View.GONE);
                }
            } else {
                // There are no points to show.
                holder.pointsSection.setVisibility(View.GONE);
            }
        } else {
            // There are no points to show.
            holder.pointsSection.setVisibility(View.GONE);
        }


        // Rating
        if (searchResult == null || TextUtils.isEmpty(searchResult.getReviewScore()) || Float
                .parseFloat(searchResult.getReviewScore()) == 0) {
            // This product isn't rated.
            holder.ratingBar.setVisibility(View.GONE);
            // The rating bar and count hide when the score is missing or parses to 0; a
            // non-numeric score or count throws NumberFormatException.
            holder.ratingCount.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(searchResult.getReviewCount())
                    && Long.parseLong(searchResult.getReviewCount()) != 0) {
                String reviewCount = searchResult.getReviewCount();
                holder.ratingCount.setText(String.format(context.getString(2131165486), reviewCount));
                holder.ratingCount.setVisibility(View.VISIBLE);
            } else {
                holder.ratingCount.setVisibility(View.GONE);
            }

            holder.ratingBar.setVisibility(View.VISIBLE);

            // RGM scores are used as they come; other malls' scores are divided by 100, so 450
            // shows as 4.5 stars.
            if (GMUtils.isRgmMall(mallConfig)) {
                holder.ratingBar.setRating(Float.parseFloat(searchResult.getReviewScore()));
            } else {
                holder.ratingBar.setRating(Float.parseFloat(searchResult.getReviewScore()) / 100);
            }
        }

        // The fields below are only used on the wishlist screen.
        if (screenType == ScreenType.WISHLIST) {
            // variant name
            if (!TextUtils.isEmpty(wishlistItem.getParsedVariantName())) {
                holder.variantOptions.setText(wishlistItem.getParsedVariantName());
                holder.variantOptions.setVisibility(View.VISIBLE);
            } else {
                holder.variantOptions.setVisibility(View.GONE);
            }

            // This button is available on the wishlist screen.
            holder.addToCartContainer.setVisibility(View.VISIBLE);
            // The button is enabled and its listener set first; each check below can then disable
            // it and clear the listener.
            holder.addToCartButton.setEnabled(true);
            holder.addToCartContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only wishlist rows reach this listener, and it is not null-checked, so
                    // wishlist screens must set Listeners.
                    listeners.onWishlistItemAddToCart(new Pair<GMItemSearchDocs, GMWishlistItem>
                            ((GMItemSearchDocs) searchResult, wishlistItem));
                }
            });

            // Reset the error message.
            holder.errorMessage.setVisibility(View.GONE);

            // The checks run in order and a later match overrides an earlier one's message. A
            // missing variant id shows an error, out of stock hides it again, and a non-live,
            // non-staging shop shows its own message.
            if (searchResult == null) {
                holder.addToCartButton.setEnabled(false);
                holder.addToCartContainer.setOnClickListener(null);
                holder.errorMessage.setVisibility(View.VISIBLE);
                holder.errorMessage.setText(2131165283);
            } else {
                if (TextUtils.isEmpty(wishlistItem.getVariantId())) {
                    // Without a variant ID the item can't be added to the cart.
                    // Display an error message.
                    holder.addToCartButton.setEnabled(false);
                    holder.addToCartContainer.setOnClickListener(null);
                    holder.errorMessage.setVisibility(View.VISIBLE);
                    holder.errorMessage.setText(2131165283);
                }

                if ("0".equals(searchResult.getIsInventoryExist())) {
                    // Out of stock items can't be added either; no error message is shown.
                    holder.addToCartButton.setEnabled(false);
                    holder.addToCartContainer.setOnClickListener(null);
                    holder.errorMessage.setVisibility(View.GONE);
                }

                // On the wishlist the search docs must be GMItemSearchDocs, or this cast throws.
                if (((GMItemSearchDocs) searchResult).getShopStatus() != ShopStatusGSP.LIVE.ordinal()
                        && ((GMItemSearchDocs) searchResult).getShopStatus() != ShopStatusGSP.STAGING.ordinal()) {
                    holder.addToCartButton.setEnabled(false);
                    holder.addToCartContainer.setOnClickListener(null);
                    holder.errorMessage.setVisibility(View.VISIBLE);
                    holder.errorMessage.setText(2131165269);
                }

            }
        }

        // Let the mall configuration adjust non-wishlist items.
        if (screenType != ScreenType.WISHLIST) {
            // The mall's view configurator runs last, so it can override anything set above for
            // non-wishlist rows.
            MallConfigFactory.createViewConfigurator(
                    mallConfig).configureListingItem(context, holder, searchResult, false);
        }

        // The returned view carries its holder in its tag for reuse.
        return view;
    }

    public interface Listeners {
        /**
         * Receives a GMWishlistItem on the wishlist and ItemSearchDocs on browsing history.
         */
        void onItemRemoveClicked(Object item);

        /**
         * Gets the bound row's position whenever it is within the last 14 positions.
         */
        void onNearListEnd(int position);

        /**
         * The Pair holds the row's search docs cast to GMItemSearchDocs and its wishlist item.
         */
        void onWishlistItemAddToCart(Pair<GMItemSearchDocs, GMWishlistItem> searchResult);
    }

    /**
     * What kind of product list is the adapter going to show? Affects which data is displayed.
     */
    public enum ScreenType {
        /**
         * WISHLIST switches prices, points and controls to the wishlist item. SHOPPRODUCTS hides
         * the shop button. BROWSINGHISTORY adds the remove button. RECOMMENDATION takes the
         * defaults.
         */
        WISHLIST, RECOMMENDATION, BROWSINGHISTORY, SHOPPRODUCTS
    }
}
