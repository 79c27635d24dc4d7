/*
 * Connects a MarketSelectFragment's view fields to its layout. bind looks up each required view by
 * resource id, using android.R.id.list for the local list, and assigns it to the matching target
 * field. unbind sets all nine fields back to null.
 */
package com.valvilio.shopping.applaunch;

import android.view.View;

import butterknife.ButterKnife;

public class MarketSelectFragment$$ViewBinder<T extends MarketSelectFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131689866, "field 'mRGMItem'");
		// rgmItem and rgmSelectArrow take the found View directly, while the other seven fields
		// are assigned through ButterKnife.Finder.a.
		target.rgmItem = view;
		view = finder.findRequiredView(source, 2131689871, "field 'mRGMSelectArrow'");
		target.rgmSelectArrow = view;
		view = finder.findRequiredView(source, 2131689873, "field 'mRGMSelectedCountry'");
		target.rgmSelectedCountry = ButterKnife.Finder.a(view);
		view = finder.findRequiredView(source, 2131689867, "field 'mRGMCheckmark'");
		target.rgmCheckmark = ButterKnife.Finder.a(view);
		view = finder.findRequiredView(source, android.R.id.list, "field 'mLocalListView'");
		target.localListView = ButterKnife.Finder.a(view);
		view = finder.findRequiredView(source, 2131689872, "field 'mProgressBar'");
		target.progressBar = ButterKnife.Finder.a(view);
		view = finder.findRequiredView(source, 2131689874, "field 'mContinueHomeBtn'");
		target.continueHomeBtn = ButterKnife.Finder.a(view);
		view = finder.findRequiredView(source, 2131689822, "field 'mScrollView'");
		target.scrollView = ButterKnife.Finder.a(view);
		view = finder.findRequiredView(source, 2131689864, "field 'mMarketTextSelection'");
		target.marketTextSelection = ButterKnife.Finder.a(view);
	}

	/**
	 * Every field assigned in bind is nulled here, so a fragment whose view has been torn down
	 * keeps no reference to the old views.
	 */
	@Override public void unbind(T target) {
		target.rgmItem = null;
		target.rgmSelectArrow = null;
		target.rgmSelectedCountry = null;
		target.rgmCheckmark = null;
		target.localListView = null;
		target.progressBar = null;
		target.continueHomeBtn = null;
		target.scrollView = null;
		target.marketTextSelection = null;
	}
}
