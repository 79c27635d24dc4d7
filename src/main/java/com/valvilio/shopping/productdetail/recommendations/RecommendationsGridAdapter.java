/*
 * Fills grid cells with recommended products from a list of search results. getView reuses or
 * inflates a thumbnail layout and reads its widgets through ProductListingHolder. It then sets the
 * title, price, image, one status sticker, the listed price, a shop status message, a points
 * section and a rating. Tapping a cell opens ProductDetailsActivity with that search result.
 * RecommendationsView fills and clears the list through the package-visible items field and
 * clearItems.
 */
package com.valvilio.shopping.productdetail.recommendations;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.model.ShopStatusGSP;
import com.valvilio.shopping.common.productlisting.ProductListingHolder;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;

public class RecommendationsGridAdapter extends BaseAdapter {

    /**
     * Package-visible so RecommendationsView can append to it directly; every cell reads from it
     * by position.
     */
    List<ItemSearchDocs> items;
    private Context context;

    public RecommendationsGridAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Keeps the passed list itself, so clearItems and direct additions then change the caller's
     * list.
     */
    public void setItems(List<ItemSearchDocs> items) {
        this.items = items;
    }

    public final void clearItems() {
        this.items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    private ItemSearchDocs getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemSearchDocs item = getItemAt(position);
        if (convertView == null) {
            convertView = MallConfigManager.INSTANCE.inflateLayout(context, R.layout.product_thumbnail_recommendations, parent);
        }
        // A new listener is attached on every bind, so a recycled cell opens the item it now shows
        // rather than an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("searchResult", item);
                context.startActivity(intent);
            }
        });
        // Without an image URL the null URL leaves nothing to load, and the placeholder shows
        // through as the background; with a URL the background is a loading image instead.
        int itemImageResourceId = R.drawable.placeholder_pdp;
        ProductListingHolder holder = ProductListingHolder.from(convertView);
        holder.itemTitle.setText(item.getItemName());
        //Hide the shop view for Recommendations
        holder.shopButton.setVisibility(View.GONE);
        holder.itemPrice.setText(
                GMUtils
                        .formatPriceRange(context.getResources(),
                                MallConfigManager.INSTANCE.getMallConfig().getCurrency(),
                                item.getPriceMin(), item.getPriceMax(), 100));
        String imageUrl = item.getItemImageUrl1();
        String formattedUrl = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            formattedUrl = GMUtils.getResizedImageUrl(
                    MallConfigManager.INSTANCE.getMallConfig(),
                    imageUrl,
                    290,
                    290
            ).toString();
            itemImageResourceId = R.drawable.loading;
        }
        // The error image covers a URL that is present but fails to load.
        holder.itemImage.setErrorImageResId(R.drawable.placeholder_pdp);
        holder.itemImage.setImageUrl(formattedUrl, App.get().getImageLoader());
        holder.itemImage.setBackgroundResource(itemImageResourceId);

        // At most one sticker shows, and the first match wins. A "0" inventory flag shows sold
        // out, isSearchable shows on-sale, and discounted shows bogo unless the mall config
        // disables it.
        if ("0".equals(item.getIsInventoryExist())) {
            holder.onSaleSticker.setVisibility(View.GONE);
            holder.soldOutSticker.setVisibility(View.VISIBLE);
            holder.bogoSticker.setVisibility(View.GONE);

        } else if (item.isSearchable()) {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.GONE);
            holder.onSaleSticker.setVisibility(View.VISIBLE);
        } else if (item.isDiscounted() && !GMUtils.isBogoStickerDisabled(MallConfigManager.INSTANCE.getMallConfig())) {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.VISIBLE);
            holder.onSaleSticker.setVisibility(View.GONE);
        } else {
            holder.soldOutSticker.setVisibility(View.GONE);
            holder.onSaleSticker.setVisibility(View.GONE);
            holder.bogoSticker.setVisibility(View.GONE);
        }

        // The struck-through listed price appears only for searchable items that have an original
        // minimum price; every other case hides it, so a recycled cell does not keep an old value.
        if (item.isSearchable()) {
            if (!TextUtils.isEmpty(item.getOrigPriceMin())) {
                holder.itemListedPrice.setVisibility(View.VISIBLE);
                holder.itemListedPrice.setText(
                        GMUtils
                                .formatPriceRange(context.getResources(),
                                        MallConfigManager.INSTANCE.getMallConfig().getCurrency(),
                                        item.getOrigPriceMin(), item.getOrigPriceMax(), 100)
                                .toString());
                // The strike-through flag is OR-ed in, so setting it again on a recycled view has
                // no further effect.
                holder.itemListedPrice.setPaintFlags(holder.itemListedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.itemListedPrice.setVisibility(View.GONE);
            }
        } else {
            holder.itemListedPrice.setVisibility(View.GONE);
        }
        MallConfigManager.INSTANCE.getMallConfig().getMallId();
        // Only GMItemSearchDocs carry a shop status; the message appears when that status is
        // neither LIVE nor STAGING, and plain ItemSearchDocs always hide it.
        if (item instanceof GMItemSearchDocs && ((GMItemSearchDocs) item).getShopStatus() != ShopStatusGSP.LIVE.ordinal()
                && ((GMItemSearchDocs) item).getShopStatus() != ShopStatusGSP.STAGING
                .ordinal()) {
            holder.errorMessage.setVisibility(View.VISIBLE);
        } else {
            holder.errorMessage.setVisibility(View.GONE);
        }

        holder.itemPrice.setText(
                GMUtils.formatPriceRange(
                        context.getResources(),
                        MallConfigManager.INSTANCE.getMallConfig().getCurrency(),
                        item.getPriceMin(),
                        item.getPriceMax(),
                        100));
        holder.removeButton.setVisibility(View.GONE);
        String rakutenPointText = GMUtils.getPointsText(context.getResources(),
                MallConfigManager.INSTANCE.getMallConfig(),
                item);

        // An empty points text hides the whole points section, including the multiplier.
        if (!TextUtils.isEmpty(rakutenPointText)) {
            holder.pointsSection.setVisibility(View.VISIBLE);
            holder.pointsLabel.setText(rakutenPointText);
            if (item.isRankable()) {
                holder.pointsMultiplier.setVisibility(View.VISIBLE);
                // The multiplier text is the point rate followed by a localized suffix, so a rate
                // of 3 shows "3" plus that suffix.
                holder.pointsMultiplier.setText(item.getItemPointRate() + context.getString
                        (R.string.x_rakuten_points_additional_multiplier));
            } else {
                holder.pointsMultiplier.setVisibility(View.GONE);
            }
        } else {
            holder.pointsSection.setVisibility(View.GONE);
        }

        // A missing or zero score hides both the stars and the count. parseFloat throws on text
        // that is not numeric, and the exception leaves getView.
        if (!TextUtils.isEmpty(item.getReviewScore())
                && Float.parseFloat(item.getReviewScore()) != 0.0f) {
            String reviewCount = item.getReviewCount();

            // The count shows only when it parses to a non-zero number; the stars still show
            // without it.
            if (!TextUtils.isEmpty(reviewCount) && Long.parseLong(reviewCount) != 0) {
                holder.ratingCount.setText(
                        String.format(context.getString(R.string.txt_rating_count), reviewCount));
                holder.ratingCount.setVisibility(View.VISIBLE);
            } else {
                holder.ratingCount.setVisibility(View.GONE);
            }

            holder.ratingBar.setVisibility(View.VISIBLE);
            // The score is on a scale 100 times the star scale, so a score of "450" gives a rating
            // of 4.5.
            holder.ratingBar.setRating(Float.parseFloat(item.getReviewScore()) / 100.0f);
        } else {
            holder.ratingBar.setVisibility(View.GONE);
            holder.ratingCount.setVisibility(View.GONE);
        }

        return convertView;
    }
}
