/*
 * Binds a MarketPlaceSplashScreen's videoView field to the required view with the given resource
 * id, and unbind nulls the field so the target stops holding the view.
 */
package com.valvilio.shopping.applaunch;

import android.view.View;

import butterknife.ButterKnife;

public class MarketPlaceSplashScreen$$ViewBinder<T extends MarketPlaceSplashScreen> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131690188, "field 'mVideoView'");
		target.videoView = ButterKnife.Finder.a(view);
	}

	@Override public void unbind(T target) {
		target.videoView = null;
	}
}
