/*
 * Draws a shop header row from a ShopHeaderModel. getItemView inflates the row layout when no
 * recycled view is given, reuses or creates the Holder kept in the view's tag, then fills the
 * name, the logo or a fallback icon, and the rating block. The constructor's click listener is
 * attached only to the rating block. Section views are empty Views, and all three tile lifecycle
 * listeners are null.
 */
package com.valvilio.shopping.shop;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.App;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.common.ui.widget.ReviewCountView;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;

public class ShopInfoHeaderTileFactory extends TileFactory {
    /**
     * Attached to ratingLayout each time a nonzero average score is shown.
     */
    private final View.OnClickListener clickListener;

    public ShopInfoHeaderTileFactory(BaseActivity activity, View.OnClickListener listener) {
        super(activity);
        this.clickListener = listener;
    }

    @Override
    public final View getSectionView(TileSection tileSection, View convertView, ViewGroup parent) {
        // Each call returns a new empty View, so convertView and the section are ignored here.
        return new View(getContext());
    }

    @Override
    public final View getItemView(Object item, View convertView, ViewGroup parent, boolean isVisible) {
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the caller adds it.
            convertView = LayoutInflater.from(getContext()).inflate(2130903257, parent, false);
        }

        // The item must be a ShopHeaderModel or this cast throws.
        ShopHeaderModel shopHeader = (ShopHeaderModel) item;
        // On a recycled row obtain returns the Holder already in the tag, so view lookup runs once
        // per inflated row.
        Holder holder = Holder.obtain(convertView);
        // When the name is null or empty the text view is not touched.
        if (!TextUtils.isEmpty(shopHeader.getShopName())) {
            holder.shopName.setText(shopHeader.getShopName());
        }

        String logoImageUrl = shopHeader.getLogoImageUrl();
        // The logo and static icon are shown one at a time: with no URL the network image is
        // hidden and the icon shown, otherwise the reverse.
        if (logoImageUrl == null || TextUtils.isEmpty(logoImageUrl)) {
            holder.shopLogo.setVisibility(View.GONE);
            holder.shopStaticIcon.setVisibility(View.VISIBLE);
        } else {
            // The URL goes through GMUtils.toImageUri and its string form is loaded with the
            // app-wide image loader.
            Uri uri = GMUtils.toImageUri(logoImageUrl);
            holder.shopLogo.setVisibility(View.VISIBLE);
            holder.shopLogo.setImageUrl(uri.toString(), App.get().getImageLoader());
            holder.shopStaticIcon.setVisibility(View.GONE);
        }

        // With no review list the rating views keep whatever visibility they already had.
        if (shopHeader.getReviewList() != null) {
            String reviewCount = shopHeader.getReviewList().getReviewCount();
            String scoreAverage = shopHeader.getReviewList().getScoreAverage();
            // The average is parsed as a float: "4.5" shows 4.5 stars, while null or "0.0" hides
            // the whole rating block. A non-numeric string throws NumberFormatException.
            if (scoreAverage != null && Float.parseFloat(scoreAverage) != 0.0f) {
                holder.ratingBar.setRating(Float.parseFloat(scoreAverage));
                holder.ratingLayout.setVisibility(View.VISIBLE);
                holder.ratingLayout.setOnClickListener(clickListener);
                // The count is parsed as a long; null or "0" hides only the count view and keeps
                // the stars.
                if (reviewCount == null || Long.parseLong(reviewCount) == 0) {
                    holder.ratingCount.setVisibility(View.GONE);
                } else {
                    holder.ratingCount.setVisibility(View.VISIBLE);
                    holder.ratingCount.setCount(reviewCount);
                }
            } else {
                holder.ratingLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public TileStartListener getOnTileStartListener() {
        // No tile start, refresh or stop callbacks are used, so all three getters return null.
        return null;
    }

    @Override
    public TileRefreshListener getOnTileRefreshListener() {
        return null;
    }

    @Override
    public TileStopListener getOnTileStopListener() {
        return null;
    }

    static final class Holder {
        TextView shopName;
        FadeInNetworkImageView shopLogo;
        ImageView shopStaticIcon;
        LinearLayout ratingLayout;
        RatingBar ratingBar;
        ReviewCountView ratingCount;

        private Holder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        static Holder obtain(View view) {
            return view.getTag() instanceof Holder ? (Holder) view.getTag() : new Holder(view);
        }
    }

}
