/*
 * Binds a featured-shop tile that shows the shop name, its rating and up to three of the shop's
 * item images. Each image opens product details for its child item, using the shop URL and item
 * code parsed from the child's link path. Image slots without a child are hidden, and the expand
 * button is toggled through the cached ShopTileHolder. The tile registers no start, stop or
 * refresh hooks.
 */
package com.valvilio.shopping.home.contenttile.tile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.network.CustomNetworkImageView;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;

import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMHomeScreenSectionItem;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;

public class FeaturedShopTileFactory extends TileFactory {

    public FeaturedShopTileFactory(BaseActivity activity) {
        super(activity);
    }

    @Override
    public final View createView(TileSection section, View recycled, ViewGroup parent) {
        if (recycled == null) {
            // The leading single-item frame is inflated only when no view is recycled.
            recycled = LayoutInflater.from(getContext()).inflate(R.layout.section_single_item_leading, parent, false);
        }
        return recycled;
    }

    @Override
    public final View getView(Object item, View recycled, ViewGroup parent, boolean isExpanded) {
        if (recycled == null) {
            recycled = LayoutInflater.from(getContext())
                    .inflate(R.layout.section_multi_carousel, parent, false);
        }
        GMHomeScreenSectionItem section = (GMHomeScreenSectionItem) item;
        // The holder is cached in the view's tag, so re-binding skips the ButterKnife injection.
        ShopTileHolder holder = ShopTileHolder.obtain(recycled);
        List<GMHomeScreenSectionItem> items = Arrays.asList(section.getChildren());
        holder.shopName.setText(section.getName());
        // Float.parseFloat throws NumberFormatException on a non-numeric rating and
        // NullPointerException on a null one.
        holder.rating.setRating(Float.parseFloat(section.getRating()));
        // Children map by position onto the three injected image views, so a fourth child would
        // make imageViews.get(i) throw.
        for(int i = 0; i < items.size(); ++ i) {
            GMHomeScreenSectionItem topItem = items.get(i);
            CustomNetworkImageView topItemImage = holder.imageViews.get(i);
            // A null child leaves its image view exactly as an earlier bind left it, including
            // visibility and click listener.
            if (topItem == null) {
                continue;
            }
            final Uri itemImageUrl = GMUtils.getImageUri(topItem.getImageUrl());
            topItemImage.setVisibility(View.VISIBLE);
            topItemImage.setImageUrl(itemImageUrl.toString(), App.get().getImageLoader());
            // The error drawable is set after setImageUrl on every bind.
            topItemImage.setErrorImageResId(R.drawable.ic_error_loading);

            final Context context = getContext();
            // The item link path carries the shop URL and the item code
            List<String> tokens = Arrays.asList(Uri.parse(topItem.getLink()).getPath().split("/"));
            // With a leading slash the split's first token is empty, so "/a/S/b/C" puts the shop
            // URL S at index 2 and the item code C at index 4.
            String shopUrl = tokens.get(2);
            String itemCode = tokens.get(4);
            Pair<String, String> valuePair = new Pair<>(shopUrl, itemCode);

            final Intent intent = new Intent(context, ProductDetailsActivity.class);
            GMItemSearchDocs document = new GMItemSearchDocs();
            document.setShopUrl(valuePair.first);
            document.setBaseSku(valuePair.second);
            // Each child gets its own intent and document, captured by that image's listener.
            intent.putExtra("searchResult", document);

            topItemImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    context.startActivity(intent);
                }
            });
        }
        // Hides the slots past the last child. For example, two children hide index 2, and zero
        // children hide all three.
        for (int i = items.size(); i < holder.imageViews.size(); ++i) {
            holder.imageViews.get(i).setVisibility(View.GONE);
        }
        return recycled;
    }

    @Override
    public final View showExpandButton(View recycled, View.OnClickListener listener) {
        final ShopTileHolder holder = ShopTileHolder.obtain(recycled);
        holder.shopExpandButton.setVisibility(View.VISIBLE);
        holder.shopExpandButton.setOnClickListener(listener);
        return recycled;
    }

    @Override
    public final View hideExpandButton(View recycled) {
        final ShopTileHolder holder = ShopTileHolder.obtain(recycled);
        holder.shopExpandButton.setVisibility(View.GONE);
        return recycled;
    }

    @Override
    public TileFactory.TileStopListener getOnTileStopListener() {
        return null;
    }

    @Override
    public TileStartListener getOnTileStartListener() {
        return null;
    }

    @Override
    public TileRefreshListener getOnTileRefreshListener() {
        return null;
    }

    /**
     * Holds the tile's child views, injected once and kept in the view's tag. ratingCount is
     * injected but not set by getView.
     */
    static final class ShopTileHolder {

        @InjectView(R.id.text_home_bestseller_shop_name) TextView shopName;
        @InjectView(R.id.rating_home_featured_shop) RatingBar rating;
        @InjectView(R.id.text_home_featured_shop_rating) TextView ratingCount;
        @InjectView(R.id.button_home_featured_shop_expand) View shopExpandButton;
        @InjectViews({R.id.image_section_carousel_item_1, R.id.image_section_carousel_item_2, R.id.image_section_featured_shop_item_3})
        List<CustomNetworkImageView> imageViews;

        private ShopTileHolder(View view) {
            ButterKnife.inject(this, view);
            view.setTag(this);
        }

        static ShopTileHolder obtain(View view) {
            return (view.getTag() instanceof ShopTileHolder)
                    ? (ShopTileHolder) view.getTag()
                    : new ShopTileHolder(view);
        }
    }
}
