/*
 * Looks up the required android.R.id.list view for a MarketListFragment and stores it in the
 * target's list field; unbind sets that field back to null.
 */
package com.valvilio.shopping.applaunch;

import android.view.View;

import butterknife.ButterKnife;

public class MarketListFragment$$ViewBinder<T extends MarketListFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
		target.list = ButterKnife.Finder.a(view);
	}

	@Override public void unbind(T target) {
		target.list = null;
	}
}
