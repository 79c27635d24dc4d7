/*
 * Feeds campaign products to a ListView. Each element of items is a search document or a Pair
 * whose first value is one, and getView binds it into a recycled row through ShopCampaignHolder. A
 * row shows title, price, image, status stickers, points and rating, and for SHOP_BUNDLE campaigns
 * it also shows a quantity selector. That selector starts at the sum of matching entries in the
 * selected product list and takes its limits from the matching entry in shopItems. Callers set the
 * campaign type, selected product list and listener; the listener hears when binding nears the end
 * of the list and when plus or minus changes a count. Tapping a row opens ProductDetailsActivity
 * with its document, while variant products send plus and minus taps to the activity's variant
 * dialog.
 */
package com.valvilio.shopping.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigFactory;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.model.ShopStatusGSP;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.common.viewconfigurator.MarketplaceViewConfigurator;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.model.CartItem;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMCurrency;
import jp.co.valvilio.api.globalmall.model.GMItem;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemSearchDocs;

public class ShopCampaignAdapter extends BaseAdapter {
    private static final String TAG = ShopCampaignAdapter.class.getSimpleName();

    /**
     * Rows read by getCount, getItem and getView; an element that is neither an ItemSearchDocs nor
     * a Pair holding one binds no row. It is package-visible, and this class only clears it.
     */
    final List<?> items = new ArrayList<>();
    private final Context context;
    /**
     * Captured once in the constructor; it decides RGM versus other pricing, image URLs, points
     * text and the marketplace view configurator for every row.
     */
    private final GMMallConfig mallConfig;
    /**
     * Only SHOP_BUNDLE turns on the quantity selector; null or any other type hides it.
     */
    private GMBridgeCampaign.Type campaignType;
    /**
     * Matched to rows by item id in findShopItem to supply stock, purchase limits, campaign period
     * and variant data to the bundle selector.
     */
    List<GMShopItem> shopItems = new ArrayList<>();
    /**
     * Passed to each row's quantity view on every bind, so a change takes effect when rows are
     * next drawn.
     */
    boolean maximumProductsCase = false;
    private Listeners listeners;
    /**
     * Cart entries whose quantities are summed per item id to seed each bundle row's counter; it
     * must be set before any SHOP_BUNDLE row is bound, because getView iterates it without a null
     * check.
     */
    private List<CartItem> selectedProductList;

    public ShopCampaignAdapter(final Context context) {
        this.context = context;
        mallConfig = MallConfigManager.INSTANCE.getMallConfig();
    }

    public void setListeners(final Listeners listeners) {
        this.listeners = listeners;
    }

    @SuppressWarnings("unchecked")
    public final void clear() {
        items.clear();
    }

    public void setCampaignType(final GMBridgeCampaign.Type type) {
        this.campaignType = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int pos) {
        // Returns null for an empty list instead of throwing; on a non-empty list an out-of-range
        // position still throws from List.get.
        return items.isEmpty() ? null : items.get(pos);
    }

    @Override
    public long getItemId(final int position) {
        final Object object = getItem(position);
        if (object != null) {
            // Ids come from the element's hashCode, so they follow the element's own equality
            // rules; a missing element gives -1.
            return object.hashCode();
        }
        return -1;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ItemSearchDocs searchItem;
        final Object object = getItem(position);
        // Unwraps the row element: a Pair contributes its first value, which is cast to
        // ItemSearchDocs.
        if (object instanceof ItemSearchDocs) {
            searchItem = (ItemSearchDocs) object;
        } else if (object instanceof Pair) {
            final Pair pair = (Pair) object;
            searchItem = (ItemSearchDocs) pair.first;
        } else {
            searchItem = null;
        }
        final String itemName = searchItem != null ? searchItem.getItemName() : "";
        final String itemImage = searchItem != null ? searchItem.getItemImageUrl1() : "";
        // Fires for every row bound in the last 15 positions. With 40 items, getCount() - 15 is
        // 25, so positions 26 through 39 call onEndReached; with 15 or fewer items every row does.
        // The listener can therefore be called many times and has to tolerate repeats.
        if (position > getCount() - 15) {
            if (listeners != null) {
                listeners.onEndReached();
            }
        }
        View view = null;
        // All binding below needs a resolved search document; without one the method returns null.
        if (searchItem != null) {
            // Reuses the recycled row when one is given; ShopCampaignHolder.from then returns the
            // holder already stored in its tag instead of binding views again.
            view = convertView;
            if (view == null) {
                view = MallConfigManager.INSTANCE.inflateView(context, R.layout.item_shop_campaign, parent);
            }
            // Held in a final local so the listener set on this bind opens this bind's document;
            // the next bind of the row replaces the listener.
            final ItemSearchDocs clickedDocs = searchItem;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent clickedProductIntent = new Intent(context, ProductDetailsActivity.class);
                    clickedProductIntent.putExtra("searchResult", clickedDocs);
                   context. startActivity(clickedProductIntent);
                }
            });
            final ShopCampaignHolder holder = ShopCampaignHolder.from(view);

            //show product selector
            boolean isAvailable = true;
            // Bundle campaigns show the quantity selector; every other type hides it.
            if (campaignType == GMBridgeCampaign.Type.SHOP_BUNDLE) {
                holder.bundleProductQuantityView.setVisibility(View.VISIBLE);

                //filter selectedProductList by itemId of current searchItem
                final List<GMItem> selectedListForThisItemId = new ArrayList<>();
                // Sums the quantities of every selected entry with this row's item id; for
                // example, entries of 2 and 3 for the same id seed the counter with 5. Entries are
                // read as GMItem through a raw cast.
                for (GMItem product : (List<GMItem>) (List) selectedProductList) {
                    if (TextUtils.equals(product.getItemId(), searchItem.getItemId())) {
                        selectedListForThisItemId.add(product);
                    }
                }

                int quantity = 0;
                if (selectedListForThisItemId.size() > 0) {
                    for (GMItem item : selectedListForThisItemId) {
                        quantity += item.getQuantity();
                    }
                }

                final GMShopItem shopItem = findShopItem(searchItem);
                if (shopItem != null) {
                    // Multi-variant items use totals across variants, and a single variant uses
                    // its own stock, limit and unlimited flag. When neither case applies, these
                    // three values are not set here.
                    if (shopItem.hasMultipleVariants()) {
                        holder.bundleProductQuantityView.setUnlimited(shopItem.isUnlimitedStock());
                        holder.bundleProductQuantityView.setMaxValue(shopItem.getTotalVariantStock());
                        holder.bundleProductQuantityView.setPurchaseLimit(shopItem.getTotalPurchaseLimit());

                    } else if (shopItem.getVariants().length == 1) {
                        holder.bundleProductQuantityView.setMaxValue(shopItem.getVariants()[0].getQuantity().getValue());
                        holder.bundleProductQuantityView.setPurchaseLimit(shopItem.getVariants()[0].getPurchaseLimit());
                        holder.bundleProductQuantityView.setUnlimited(shopItem.getVariants()[0].getQuantity().getUnlimited());
                    }
                    // The campaign period is checked against the clock at bind time, so the row
                    // changes only when it is bound again.
                    final boolean isInCampaignPeriod = shopItem.isAvailableAt(new Date());
                    holder.bundleProductQuantityView.setIsAvailableInPeriod(isInCampaignPeriod);
                    final boolean isSoldOut = shopItem.isSoldOut();
                    holder.bundleProductQuantityView.setSoldOut(isSoldOut);
                    // A sold-out item shows 0 whatever the cart holds.
                    if (isSoldOut) {
                        quantity = 0;
                    }
                    // Drives the unavailable sticker below; rows with no matching shop item stay
                    // available.
                    isAvailable = isInCampaignPeriod;
                }

                holder.bundleProductQuantityView.setMaximumProductsCase(maximumProductsCase);
                holder.bundleProductQuantityView.setValue(quantity);

                holder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Variant items don't step the counter here. Both buttons open the variant
                        // dialog instead, and this cast requires the adapter's context to be a
                        // ShopCampaignActivity.
                        if (shopItem != null && shopItem.hasMultipleVariants()) {
                            ((ShopCampaignActivity) context).showVariantDialog(shopItem);
                        } else if (shopItem != null && listeners != null ) {
                            // The view steps first and the listener receives the value read back
                            // from it. Without a listener, or without a shop item, the tap does
                            // nothing.
                            holder.bundleProductQuantityView.decrement();
                            listeners.onQuantityDecreased(shopItem, holder.bundleProductQuantityView.getValue());
                        }
                    }
                });

                holder.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopItem != null && shopItem.hasMultipleVariants()) {
                            ((ShopCampaignActivity) context).showVariantDialog(shopItem);
                        } else if (shopItem != null && listeners != null) {
                            holder.bundleProductQuantityView.increment();
                            listeners.onQuantityIncreased(shopItem, holder.bundleProductQuantityView.getValue());
                        }
                    }
                });
            } else {
                holder.bundleProductQuantityView.setVisibility(View.GONE);
            }
            // Bind information
            holder.itemTitle.setText(itemName);

            CharSequence strPrice;

            // RGM malls show the price converted to the recipient currency, followed by the yen
            // price in parentheses: converted text, " (", yen text, ")". This path requires the
            // document to be an RGMItemSearchDocs.
            if (GMUtils.isRgmMall(mallConfig)) {
                String recepientCurrencyCode = GMUtils.getRecipientCurrencyCode(mallConfig);
                GMCurrency convertedCurrency = MallConfigManager.INSTANCE.getMallConfig().getCurrencyByCode(recepientCurrencyCode);
                GMCurrency yenCurrency = MallConfigManager.INSTANCE.getMallConfig().getCurrencyByCode(Currency.getInstance(Locale.JAPAN).getCurrencyCode());
                final RGMItemSearchDocs rgmItemSearchDocs = (RGMItemSearchDocs) searchItem;
                strPrice = GMUtils.formatPrice(this.context.getResources(), convertedCurrency, rgmItemSearchDocs.getItemConvertedPrice());
                String jpyPrice = GMUtils.formatPrice(this.context.getResources(), yenCurrency, rgmItemSearchDocs.getPrice()).toString();
                strPrice = TextUtils.concat(strPrice, " (", jpyPrice, ")");

            } else {
                GMCurrency currency = mallConfig.getCurrency();
                // Other malls show a min-max range in the mall currency.
                strPrice = GMUtils.formatPriceRange(context.getResources(), currency,
                        searchItem.getPriceMin(), searchItem.getPriceMax(),
                        100);
            }
            holder.itemPrice.setText(strPrice);

            // Bind the image
            int errorCode = R.drawable.no_item;
            String imageUrl = null;
            // Without an image path, the URL stays null and the background is no_item. With one, a
            // 290x290 URL is built and the background becomes the placeholder.
            if (!TextUtils.isEmpty(itemImage)) {
                imageUrl = GMUtils.buildImageUrl(this.mallConfig, itemImage, 290, 290).toString();
                errorCode = R.drawable.no_image_placeholder;
            }

            FadeInNetworkImageView image = holder.image;
            if (image != null) {
                image.setImageUrl(imageUrl, App.get().getImageLoader());
                image.setBackgroundResource(errorCode);
            }

            // Check sale information
            if ("0".equals(searchItem.getIsInventoryExist())) {
                holder.unavailableSticker.setVisibility(View.GONE);
                holder.soldOutSticker.setVisibility(View.VISIBLE);
                holder.onSaleSticker.setVisibility(View.GONE);
                holder.bogoSticker.setVisibility(View.GONE);
            } else if (!isAvailable) {
                holder.unavailableSticker.setVisibility(View.VISIBLE);
                holder.soldOutSticker.setVisibility(View.GONE);
                holder.onSaleSticker.setVisibility(View.GONE);
                holder.bogoSticker.setVisibility(View.GONE);
            } else if (searchItem.isOnSale()) {
                holder.unavailableSticker.setVisibility(View.GONE);
                holder.soldOutSticker.setVisibility(View.GONE);
                holder.onSaleSticker.setVisibility(View.VISIBLE);
                holder.bogoSticker.setVisibility(View.GONE);
            } else if (searchItem.isBogo() && !GMUtils.isRgmMall(mallConfig)) {
                holder.unavailableSticker.setVisibility(View.GONE);
                holder.soldOutSticker.setVisibility(View.GONE);
                holder.onSaleSticker.setVisibility(View.GONE);
                holder.bogoSticker.setVisibility(View.VISIBLE);
            } else {
                holder.unavailableSticker.setVisibility(View.GONE);
                holder.soldOutSticker.setVisibility(View.GONE);
                holder.onSaleSticker.setVisibility(View.GONE);
                holder.bogoSticker.setVisibility(View.GONE);
            }

            // sold out status takes precedence over japan specific campaign status, so we have to hide it here if item is already marked as sold out
            if (GMUtils.isRgmMall(mallConfig)) {
                final RGMItemSearchDocs rgmItem = (RGMItemSearchDocs) searchItem;
                if (holder.soldOutSticker.getVisibility() != View.VISIBLE &&
                        !rgmItem.getActiveCampaigns().isEmpty()) {
                    // Display a Campaign Indicator only if the item is on a Japanese campaign and if it is in stock
                    String tag = rgmItem.getActiveCampaigns().get(0).getSearchResultTag().getText(Locale.getDefault());

                    if (!TextUtils.isEmpty(tag)) {
                        holder.japanSpecificCampaignSticker.setVisibility(View.VISIBLE);
                        holder.japanSpecificCampaignSticker.setText(tag);
                    } else {
                        holder.japanSpecificCampaignSticker.setVisibility(View.GONE);
                    }
                } else {
                    holder.japanSpecificCampaignSticker.setVisibility(View.GONE);
                }
            }

            // The struck-through original range appears only for on-sale items that carry an
            // original minimum price, and it uses the mall currency in every mall.
            if (searchItem.isOnSale() && !TextUtils.isEmpty(searchItem.getOrigPriceMin())) {
                GMCurrency currency = mallConfig.getCurrency();
                holder.itemListedPrice.setVisibility(View.VISIBLE);
                holder.itemListedPrice.setText(GMUtils.formatPriceRange(context.getResources(), currency, searchItem.getOrigPriceMin(), searchItem.getOrigPriceMax(), 100).toString());
                holder.itemListedPrice.setPaintFlags(holder.itemListedPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.itemListedPrice.setVisibility(View.GONE);
            }

            // Only GMItemSearchDocs carry a shop status; the error shows when that status matches
            // neither the LIVE nor the STAGING ordinal, and other document types hide it.
            if ((searchItem instanceof GMItemSearchDocs
                    && ((GMItemSearchDocs) searchItem).getShopStatus() != ShopStatusGSP.LIVE.ordinal()
                    && ((GMItemSearchDocs) searchItem).getShopStatus() != ShopStatusGSP.STAGING.ordinal())) {
                holder.errorMessage.setVisibility(View.VISIBLE);
            } else {
                holder.errorMessage.setVisibility(View.GONE);
            }

            // Points
            final String pointsText = GMUtils.getPointsText(context.getResources(), mallConfig, searchItem);

            // The points row depends on GMUtils returning text. The multiplier joins the raw point
            // rate with the multiplier string, so a rate of 3 gives "3" followed by that string.
            if (!TextUtils.isEmpty(pointsText)) {
                holder.pointsSection.setVisibility(View.VISIBLE);
                holder.pointsLabel.setText(pointsText);

                if (searchItem.hasBonusPoints()) {
                    //check for bonus points as well
                    String pointText = searchItem.getItemPointRate() + context.getString(R.string.multiplier_text);
                    holder.pointsMultiplier.setText(pointText);
                    holder.pointsMultiplier.setVisibility(View.VISIBLE);
                } else {
                    holder.pointsMultiplier.setVisibility(View.GONE);
                }
            } else {
                holder.pointsSection.setVisibility(View.GONE);
            }

            // Rating
            if (!TextUtils.isEmpty(searchItem.getReviewScore()) && Float.parseFloat(searchItem.getReviewScore()) != 0f) {
                String reviewCountText = searchItem.getReviewCount();
                // The count label needs a non-zero count, but the bar can show without it.
                if (!TextUtils.isEmpty(reviewCountText) && Long.parseLong(reviewCountText) != 0) {
                    holder.ratingCount.setText(String.format(context.getString(R.string.review_count), reviewCountText));
                    holder.ratingCount.setVisibility(View.VISIBLE);
                } else {
                    holder.ratingCount.setVisibility(View.GONE);
                }
                holder.ratingBar.setVisibility(View.VISIBLE);
                if (GMUtils.isRgmMall(mallConfig)) {
                    holder.ratingBar.setRating(Float.parseFloat(searchItem.getReviewScore()));
                } else {
                    holder.ratingBar.setRating(Float.parseFloat(searchItem.getReviewScore()) / 100.0F);
                }
            } else {
                holder.ratingBar.setVisibility(View.GONE);
                holder.ratingCount.setVisibility(View.GONE);
            }

            //NOTE: We have to configure all marketplace specific views here
            MarketplaceViewConfigurator marketplaceViewConfigurator = MallConfigFactory.createViewConfigurator(mallConfig);
            marketplaceViewConfigurator.bindCampaignPointInfo(this.context, holder, searchItem);
        }
        return view;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show on the next
     * bind.
     */
    void setSelectedProductList(List<CartItem> cartItems) {
        this.selectedProductList = cartItems;
    }

    /**
     * Linear search that returns the first shop item with the same item id, or null when none
     * matches or the list is empty.
     */
    private GMShopItem findShopItem(ItemSearchDocs searchDocs) {
        for (GMShopItem shopItem : shopItems) {
            if (TextUtils.equals(shopItem.getItemId(), searchDocs.getItemId())) {
                return shopItem;
            }
        }
        return null;
    }

    /**
     * Callbacks from getView: onEndReached when a row near the end is bound, and the quantity
     * callbacks with the item and the counter value after a plus or minus tap on a non-variant
     * bundle row.
     */
    public interface Listeners {
        void onEndReached();

        void onQuantityIncreased(GMShopItem item, int quantity);

        void onQuantityDecreased(GMShopItem item, int quantity);
    }
}
