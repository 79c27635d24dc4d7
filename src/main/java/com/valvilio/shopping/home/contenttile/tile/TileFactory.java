/*
 * Base for the objects that build a section's header and item views for TileAdapter. It keeps the
 * activity as context and the activity's support FragmentManager, both captured once at
 * construction. For each child the adapter calls getChildView and then either bindClickListener or
 * prepareView. Both defaults return the view unchanged, so subclasses override them to add
 * behaviour.
 */
package com.valvilio.shopping.home.contenttile.tile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.home.contenttile.TileSection;

public abstract class TileFactory {

    public interface TileRefreshListener {
        void onTileRefresh();
    }
    /**
     * Declares no methods; TileAdapter implements it together with the stop and refresh listeners.
     */
    public interface TileStartListener {
    }
    public interface TileStopListener {
    }

    public Context context;
    public FragmentManager fragmentManager;
    public TileFactory(BaseActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * The listener TileAdapter passes here expands the section. This default drops it, so a
     * subclass must attach it for the expand tap to work.
     */
    public View bindClickListener(View view, View.OnClickListener clickListener) {
        return view;
    }

    public View prepareView(View view) {
        return view;
    }

    public Context getContext() {
        return this.context;
    }

    public FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    public abstract View getChildView(Object item, View convertView, ViewGroup parent,
            boolean isLastChild);

    public abstract View getGroupView(TileSection group, View convertView, ViewGroup parent);

    public abstract TileRefreshListener getOnTileRefreshListener();

    public abstract TileStartListener getOnTileStartListener();

    public abstract TileStopListener getOnTileStopListener();
}
