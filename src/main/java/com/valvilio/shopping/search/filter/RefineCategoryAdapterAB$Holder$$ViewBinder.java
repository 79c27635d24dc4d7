/*
 * Binds the five views of a category list row into a RefineCategoryAdapterAB.Holder and releases
 * them again. bind looks up each view in the source by its R.id and stores it in the Holder field
 * of the matching type. unbind sets the same five fields to null, undoing one bind call.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class RefineCategoryAdapterAB$Holder$$ViewBinder<T extends RefineCategoryAdapterAB.Holder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.title,
                "field 'title'"));
        target.count = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.count,
                "field 'count'"));
        target.arrow = (ImageView) ButterKnife.Finder.a((View) finder
                .a(source, R.id.arrow, "field 'arrow'"));
        target.check = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.check,
                "field 'check'"));
        target.lineLayout = (View) finder.a(source, R.id.line, "field 'lineLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the Holder drop its references to the row's views once it is
        // unbound.
        target.title = null;
        target.count = null;
        target.arrow = null;
        target.check = null;
        target.lineLayout = null;
    }
}
