/*
 * Binds one bestseller product to a single-item home tile, deriving the shop URL and item code
 * from the item's link path. createView supplies the outer frame, and getView fills a cached
 * BestsellerTileHolder with image, title, prices, sale sticker and shop name. getView also wires
 * the image to product details and the shop button to the shop page. The expand button is toggled
 * through the same holder, and the tile registers no start, stop or refresh hooks.
 */
package com.valvilio.shopping.home.contenttile.tile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.shop.ShopTopActivity;

import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMHomeScreenSectionItem;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;

public class BestsellerTileFactory extends TileFactory {

    public BestsellerTileFactory(BaseActivity activity) {
        super(activity);
    }

    @Override
    public final View createView(TileSection section, View recycled, ViewGroup parent) {
        // A recycled frame is returned untouched; only a missing one is inflated, without
        // attaching it to parent.
        if (recycled == null) {
            recycled = LayoutInflater.from(getContext()).inflate(R.layout.section_single_item, parent, false);
        }
        return recycled;
    }

    @Override
    public final View getView(Object item, View recycled, ViewGroup parent, boolean isExpanded) {
        final GMHomeScreenSectionItem homeItem = (GMHomeScreenSectionItem) item;
        if (recycled == null) {
            // Inflation goes through MallConfigManager instead of a plain LayoutInflater, unlike
            // createView.
            recycled = MallConfigManager.INSTANCE.inflate(getContext(), R.layout.home_bestseller_item, parent);
        }
        // Reuses the holder cached in the view's tag, so the ButterKnife lookup runs only the
        // first time a view is bound.
        final BestsellerTileHolder holder = BestsellerTileHolder.obtain(recycled);

        // The item link path carries the shop URL and the item code
        List<String> tokens = Arrays.asList(Uri.parse(homeItem.getLink()).getPath().split("/"));
        // Splitting a path with a leading slash yields an empty first token, so "/a/S/b/C" gives
        // ["", "a", "S", "b", "C"], with S at index 2 and C at index 4. A path with fewer than
        // four segments makes get throw IndexOutOfBoundsException.
        String shopUrl = tokens.get(2);
        String itemCode = tokens.get(4);
        Pair<String, String> valuePair = new Pair<>(shopUrl, itemCode);
        // Only the shop URL and base SKU are set on this document; it is what product details
        // receives and what the shop button reads from.
        final GMItemSearchDocs document = new GMItemSearchDocs();
        document.setShopUrl(valuePair.first);
        document.setBaseSku(valuePair.second);

        final Context context = getContext();
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            // The intent is built once per bind in the listener's initializer, so every click
            // reuses the same intent and extras.
            final Intent intent = new Intent(context, ProductDetailsActivity.class);

            {
                intent.putExtra("searchResult", document);
            }

            @Override
            public final void onClick(View view) {
                context.startActivity(intent);
            }
        });

        final Uri imageUrl = GMUtils.getMallImageUri(MallConfigManager.INSTANCE.getMallConfig(), homeItem.getImageUrl());
        holder.itemImage.setImageUrl(imageUrl.toString(), App.get().getImageLoader());
        holder.itemTitle.setText(homeItem.getName());
        Spannable listPrice = null;
        Spanned actualPrice = null;
        // A list price is only considered for sale items; otherwise listPrice stays null and the
        // struck-through view is hidden below.
        if (homeItem.onSale) {
            holder.onsaleSticker.setVisibility(View.VISIBLE);
            // A min/max range takes precedence over a single list price; the actual price below
            // follows the same order.
            if (!TextUtils.isEmpty(homeItem.getMinListPrice())) {
                listPrice = GMUtils.formatListPrice(getContext().getResources(), homeItem.getMinListPrice(), homeItem.getMaxListPrice(), 1);
            } else if (!TextUtils.isEmpty(homeItem.getListPrice())) {
                listPrice = GMUtils.formatListPrice(getContext().getResources(), homeItem.getListPrice(), null, 1);
            }
        } else {
            holder.onsaleSticker.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(homeItem.getMinPrice())) {
            actualPrice = GMUtils.formatPrice(getContext().getResources(), homeItem.getMinPrice(), homeItem.getMaxPrice(), 1);
        } else if (!TextUtils.isEmpty(homeItem.getPrice())) {
            actualPrice = GMUtils.formatPrice(getContext().getResources(), homeItem.getPrice(), null, 1);
        }

        if (listPrice != null) {
            holder.itemListedPrice.setVisibility(View.VISIBLE);
            holder.itemListedPrice.setText(listPrice);
            // The strike-through flag is OR-ed into the existing flags, so binding the same view
            // repeatedly keeps a single flag set.
            holder.itemListedPrice.setPaintFlags(holder.itemListedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.itemListedPrice.setVisibility(View.GONE);
        }
        if (actualPrice != null) {
            holder.itemPrice.setVisibility(View.VISIBLE);
            holder.itemPrice.setText(actualPrice);
        } else {
            holder.itemPrice.setVisibility(View.GONE);
        }

        holder.shopName.setText(homeItem.getShopName());
        // Shop id, merchant id and URL are read from the document when the click happens, not when
        // the tile is bound.
        holder.shopButton.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View view) {
                Intent shopTopItent = new Intent(hostActivity, ShopTopActivity.class);
                shopTopItent.putExtra("shop_id", document.getShopId());
                shopTopItent.putExtra("merchant_id", document.getMerchantId());
                shopTopItent.putExtra("shop_url", document.getShopUrl());
                hostActivity.startActivity(shopTopItent);
            }
        });
        return recycled;
    }

    @Override
    public TileFactory.TileStopListener getOnTileStopListener() {
        // Returning null from all three listener getters means this tile takes no part in start,
        // stop or refresh events.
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

    @Override
    public final View showExpandButton(View recycled, View.OnClickListener listener) {
        final BestsellerTileHolder holder = BestsellerTileHolder.obtain(recycled);
        holder.bestsellerExpandButton.setVisibility(View.VISIBLE);
        holder.bestsellerExpandButton.setOnClickListener(listener);
        return recycled;
    }

    @Override
    public final View hideExpandButton(View recycled) {
        final BestsellerTileHolder holder = BestsellerTileHolder.obtain(recycled);
        holder.bestsellerExpandButton.setVisibility(View.GONE);
        return recycled;
    }

    /**
     * Caches the injected child views of one bestseller item view; the instance lives in the
     * view's tag for as long as the view is recycled.
     */
    static final class BestsellerTileHolder {

        @InjectView(R.id.image_home_bestseller_icon) FadeInNetworkImageView itemImage;
        @InjectView(R.id.text_home_bestseller_personalised_onsale) TextView onsaleSticker;
        @InjectView(R.id.text_home_bestseller_item_title) TextView itemTitle;
        @InjectView(R.id.text_home_bestseller_item_listed_price) TextView itemListedPrice;
        @InjectView(R.id.text_home_bestseller_item_price) TextView itemPrice;
        @InjectView(R.id.text_home_bestseller_shop_name) TextView shopName;
        @InjectView(R.id.button_home_bestseller_shop) LinearLayout shopButton;
        @InjectView(R.id.button_section_carousel_expand) View bestsellerExpandButton;

        private BestsellerTileHolder(View view) {
            ButterKnife.inject(this, view);
            view.setTag(this);
        }

        /**
         * Any tag that is not a holder, including null, is replaced by a freshly injected holder.
         */
        static BestsellerTileHolder obtain(View view) {
            return (view.getTag() instanceof BestsellerTileHolder)
                    ? (BestsellerTileHolder) view.getTag()
                    : new BestsellerTileHolder(view);
        }
    }
}
