/*
 * Wires the retry control of a FailScreen layout: bind finds the required view by its resource id
 * and sends its debounced clicks to the target's retryLaunchOnClicked, while unbind has nothing to
 * release.
 */
package com.valvilio.shopping.applaunch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FailScreen$$ViewBinder<T extends FailScreen> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131689809, "method 'retryLaunchOnClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public final void doClick(View v) {
				target.retryLaunchOnClicked(v);
			}
		});
	}

	@Override public void unbind(T target) {
	}
}
