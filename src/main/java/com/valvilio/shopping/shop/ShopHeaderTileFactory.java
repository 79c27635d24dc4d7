/*
 * Builds the shop header tile for a tile list. getTileView inflates or reuses a view, finds its
 * Holder through the view's tag, and fills the shop name, logo and info button from a
 * ShopHeaderModel. The Holder is stored as the view's tag on first binding, so later recycles of
 * that view skip the field lookups. Section views are empty, and each listener getter returns
 * null.
 */
package com.valvilio.shopping.shop;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;

import jp.co.valvilio.api.globalmall.model.GMShopLogoImage;

/**
 * Factory for the shop header tile.
 */
public class ShopHeaderTileFactory extends TileFactory {

    private static final String TAG = ShopHeaderTileFactory.class.getSimpleName();

    /**
     * Caches the header widgets of one inflated view, filled by ButterKnife from their resource
     * ids.
     */
    static final class Holder {
        TextView shopName;
        ImageView shopIconInfo;
        FadeInNetworkImageView shopLogo;
        ImageView shopLogoPlaceHolder;

        /**
         * Binding happens before setTag, so the tag holds a fully filled holder that later
         * getHolder calls return.
         */
        private Holder(View view) {
            ButterKnife.inject(this, view);
            view.setTag(this);
        }

        /**
         * The tag is reused only when it is a Holder. A null or foreign tag leads to a fresh
         * binding, which then overwrites that tag.
         */
        static Holder getHolder(View view) {
            Holder existing = (view.getTag() instanceof Holder) ? (Holder) view.getTag() : null;
            return (existing != null)
                    ? existing
                    : new Holder(view);
        }

    }

    public ShopHeaderTileFactory(BaseActivity activity) {
        super(activity);
    }

    /**
     * A given convertView is reused as is. Only a null one is inflated, with attachToRoot false so
     * the parent adds the view itself.
     */
    @Override
    public final View getTileView(Object model, final View convertView, ViewGroup view, boolean forceUpdate) {
        View result = convertView;
        if (result == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            result = inflater.inflate(R.layout.content_tile_shop_header, view, false);
        }

        Holder holder = Holder.getHolder(result);
        if (model instanceof ShopHeaderModel) {
            final ShopHeaderModel shopModel = (ShopHeaderModel) model;

            // The name is set only when it is non-empty; otherwise the text already in the view
            // stays.
            if (!TextUtils.isEmpty(shopModel.getShopName())) {
                holder.shopName.setText(shopModel.getShopName());
            }
            final GMShopLogoImage shopLogoImage = shopModel.getShopLogoImage();
            // Logo and placeholder are toggled as a pair so exactly one is visible. A non-empty
            // image URL shows the network image; a missing image or an empty URL shows the
            // placeholder.
            if (shopLogoImage != null && !TextUtils.isEmpty(shopLogoImage.getImageUrl())) {
                Uri shopImageUri = GMUtils.getImageUri(shopLogoImage.getImageUrl());
                holder.shopLogo.setImageUrl(shopImageUri.toString(),
                        App.get().getImageLoader());
                holder.shopLogo.setVisibility(View.VISIBLE);
                holder.shopLogoPlaceHolder.setVisibility(View.GONE);
            } else {
                holder.shopLogo.setVisibility(View.GONE);
                holder.shopLogoPlaceHolder.setVisibility(View.VISIBLE);
            }
            // The listener captures this model. Setting it on every bind replaces any listener
            // left from an earlier model on a recycled view.
            holder.shopIconInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ShopInfoActivity.class);
                    // The shop URL goes to ShopInfoActivity as the shop_url extra.
                    intent.putExtra("shop_url", shopModel.getShopUrl());
                    getContext().startActivity(intent);
                }
            });
        } else {
            // A model of any other type yields a bare empty View, so convertView and its holder
            // are not returned for this position.
            result = new View(getContext());
        }

        return result;
    }

    @Override
    public final View getSectionView(TileSection section, View convertView, ViewGroup view) {
        return new View(getContext());
    }

    @Override
    public TileStopListener getOnTileStopListener() {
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
}
