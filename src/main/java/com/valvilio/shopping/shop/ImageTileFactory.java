/*
 * Tile factory whose child rows each show one image. The child object is a string that becomes an
 * absolute thumbnail URI and is loaded through the app's shared image loader. Rows are recycled: a
 * supplied convertView is reused, and its Holder is kept in the view's tag. The group header is an
 * empty View, and no start, stop or refresh listeners are given.
 */
package com.valvilio.shopping.shop;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder;

public class ImageTileFactory extends TileFactory {

    /**
     * Applies to every row: true shows the spacer view, false removes it from layout with GONE.
     */
    public final boolean showSpace;

    /**
     * Constructor
     *
     * @param baseActivity BaseActivity
     */
    public ImageTileFactory(BaseActivity baseActivity, boolean showSpace) {
        super(baseActivity);
        this.showSpace = showSpace;
    }

    @Override
    public View getChildView(Object o, View convertView, ViewGroup parent, boolean isLastChild) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.widget_tile_cell_image, parent, false);
        }
        // A recycled view already carries its Holder in the tag, so the ids are looked up only
        // once per inflated view.
        ImageTileFactory.Holder holder = Holder.from(convertView);

        // The child object must be a String; any other type throws ClassCastException.
        String image = (String) o;
        Uri thumbUri = ThumbnailUrlBuilder.buildAbsoluteUriBuilder(image).build();
        holder.contentImage.setImageUrl(thumbUri.toString(), App.get().getImageLoader());

        if (showSpace) {
            holder.space.setVisibility(View.VISIBLE);
        } else {
            holder.space.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getGroupView(TileSection tileSection, View convertView, ViewGroup parent) {
        // A new empty View on every call, so this factory draws no section header.
        return new View(getContext());
    }

    @Override
    public TileStartListener getOnTileStartListener() {
        return null;
    }

    @Override
    public TileStopListener getOnTileStopListener() {
        return null;
    }

    @Override
    public TileRefreshListener getOnTileRefreshListener() {
        return null;
    }

    public static final class Holder {

        @BindView(R.id.tile_space)
        View space;

        @BindView(R.id.contentImage)
        FadeInNetworkImageView contentImage;

        public Holder(@NonNull View view) {

            ButterKnife.bind(this, view);

            // Storing the holder in the tag lets from return it when the view is recycled.
            view.setTag(this);
        }

        public static Holder from(@NonNull View view) {
            if (view.getTag() instanceof Holder) {
                return (Holder) view.getTag();
            }
            Holder holder = new Holder(view);
            return holder;
        }
    }
}
