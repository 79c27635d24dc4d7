/*
 * Binds NativeHomeFragment's tileList field to the ExpandableListView with id tile_list in the
 * source, and sets it back to null on reset.
 */
package com.valvilio.shopping.home;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class NativeHomeFragment$$ViewInjector<T extends NativeHomeFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tileList = (ExpandableListView) ButterKnife.Finder.a((View) finder.a(source, R.id.tile_list, "field 'tileList'"));
    }

    @Override public void reset(T target) {
        target.tileList = null;
    }
}
