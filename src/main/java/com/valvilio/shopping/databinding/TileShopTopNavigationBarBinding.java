/*
 * Wraps an inflated top navigation bar layout and exposes its root and five child views as typed
 * fields. inflate builds the view tree and passes it to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when all five are present; otherwise it throws, naming
 * the first id it could not find. Callers then use getRoot for the container and the fields for
 * direct access without further lookups.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvilio.shopping.R;

public final class TileShopTopNavigationBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout navigationBar;

    @NonNull
    public final ImageView navigationIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView titleText;

    /**
     * Stores references only and does no lookups, so callers that bypass bind must pass views from
     * the same tree.
     */
    public TileShopTopNavigationBarBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView navigationIcon,
            @NonNull View divider,
            @NonNull Space spacer,
            @NonNull RelativeLayout navigationBar,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.navigationIcon = navigationIcon;
        this.divider = divider;
        this.spacer = spacer;
        this.navigationBar = navigationBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TileShopTopNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets layout parameters from it, but attaching is left
        // to the next step; when attachToParent is true the parent must be non-null.
        View root = inflater.inflate(R.layout.tile_shop_top_navigation_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TileShopTopNavigationBarBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so on failure it names the missing view; e.g. if
        // the icon and divider are found but spacer3 is not, id is R.id.spacer3 and the message
        // reports that resource name.
        int id = R.id.navigationIcon;
        ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
        if (navigationIcon != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.spacer3;
                Space spacer = ViewBindings.findChildViewById(rootView, id);
                if (spacer != null) {
                    id = R.id.navigationBar;
                    RelativeLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
                    if (navigationBar != null) {
                        id = R.id.titleText5;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The root is cast to LinearLayout, so binding a view of any other
                            // type fails with ClassCastException.
                            return new TileShopTopNavigationBarBinding(
                                    (LinearLayout) rootView, navigationIcon,
                                    divider, spacer, navigationBar, titleText);
                        }
                    }
                }
            }
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
