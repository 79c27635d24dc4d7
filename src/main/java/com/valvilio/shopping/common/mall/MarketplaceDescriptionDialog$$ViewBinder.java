/*
 * Binds a MarketplaceDescriptionDialog's views. bind finds the header and closure-note TextViews
 * by id, stores them in the dialog's fields and wires the close button to dismiss the dialog;
 * unbind clears the two fields again.
 */
package com.valvilio.shopping.common.mall;

import android.view.View;
import android.widget.TextView;

import com.valvilio.shopping.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MarketplaceDescriptionDialog$$ViewBinder<T extends MarketplaceDescriptionDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) ButterKnife.Finder.a((View) finder.a(source, R.id.header_text, "field 'mMarketplaceDescHeader'"));
        target.mMarketplaceDescHeader = (TextView) view;
        view = (View) ButterKnife.Finder.a((View) finder.a(source, R.id.closure_note, "field 'mClosureNote'"));
        target.mClosureNote = (TextView) view;
        view = (View) finder.a(source, R.id.close_btn, "method 'closeBtnOnClicked'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
        // double tap calls dismiss once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listener that bind set on the close button
        // stays on its view.
        target.mMarketplaceDescHeader = null;
        target.mClosureNote = null;
    }
}
