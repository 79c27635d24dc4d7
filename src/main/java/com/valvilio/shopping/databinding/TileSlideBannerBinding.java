/*
 * Wraps an inflated slide banner layout, exposing its root LinearLayout, a frame container and the
 * RollPagerView pager. inflate builds the view tree and delegates to bind. bind resolves both
 * children by id and throws if either is absent.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.shopping.shop.slidebanner.loopingpager.RollPagerView;

public final class TileSlideBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final RollPagerView bannerPager;

    public TileSlideBannerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bannerContainer, @NonNull RollPagerView bannerPager) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerPager = bannerPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TileSlideBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131493203, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TileSlideBannerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below, with id
        // still holding the id that was not found; only a full match reaches the return.
        missingId: {
            id = 2131296838;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = 2131297155;
            RollPagerView bannerPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            return new TileSlideBannerBinding((LinearLayout) rootView, bannerContainer,
                    bannerPager);
        }
        // getResourceName turns the missing numeric id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
