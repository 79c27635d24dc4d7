/*
 * Wraps an inflated shop-info layout whose root is a swipe-refresh layout holding an expandable
 * list. inflate builds the view tree and hands it to bind, which looks up the list by id and fails
 * fast with the missing view's resource name if it is absent. The binding holds fixed references
 * and no other state.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public final class FragmentShopInfoBinding implements ViewBinding {

    /**
     * Same object as swipeRefresh: bind passes the cast root view into both constructor slots.
     */
    @NonNull
    public final RakutenSwipeRefreshLayout swipeRefreshRoot;

    @NonNull
    public final ExpandableListView shopInfoList;

    /**
     * Not looked up by id; bind casts the root view itself, so a root that is not this layout type
     * throws ClassCastException.
     */
    @NonNull
    public final RakutenSwipeRefreshLayout swipeRefresh;

    public FragmentShopInfoBinding(@NonNull RakutenSwipeRefreshLayout swipeRefreshRoot, @NonNull ExpandableListView shopInfoList, @NonNull RakutenSwipeRefreshLayout swipeRefresh) {
        this.swipeRefreshRoot = swipeRefreshRoot;
        this.shopInfoList = shopInfoList;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public RakutenSwipeRefreshLayout getRoot() {
        return swipeRefreshRoot;
    }

    @NonNull
    public static FragmentShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view manually afterwards, so the
        // returned root is the inflated view itself rather than the parent; a true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(2131493019, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopInfoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out with id still set, so the code after
        // the block can name the missing view.
        missingId: {
            id = 2131296937;
            ExpandableListView shopInfoList = ViewBindings.findChildViewById(rootView, id);
            if (shopInfoList == null) {
                break missingId;
            }

            RakutenSwipeRefreshLayout swipeRefresh = (RakutenSwipeRefreshLayout) rootView;

            return new FragmentShopInfoBinding((RakutenSwipeRefreshLayout) rootView, shopInfoList,
                    swipeRefresh);
        }
        // Turns the numeric id into its resource name so the exception message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
