/*
 * Wires a FullScreenZoomableDescriptionDialog to its layout. The constructor finds the WebView,
 * the title view and the close button under the given root and stores them in the dialog. It then
 * routes close-button clicks to closeBtnOnClicked. unbind reverses this and may run only once per
 * binding.
 */
package com.valvilio.shopping.common.ui.html;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public class FullScreenZoomableDescriptionDialog_ViewBinding implements Unbinder {
    public FullScreenZoomableDescriptionDialog target;

    public View closeBtnView;

    @UiThread
    public FullScreenZoomableDescriptionDialog_ViewBinding(
            final FullScreenZoomableDescriptionDialog target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.full_screen_dialog_webview,
                "field 'mWebView'", WebView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'mTitleView'", TextView.class);
        // The close button is kept in a field so that unbind can remove its click listener later.
        closeBtnView = view = Utils.findRequiredView(source, R.id.btn_close, "method" +
                " 'closeBtnOnClicked'");
        // The debouncing listener drops rapid repeated taps, so a double tap calls dismiss only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeBtnOnClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenZoomableDescriptionDialog target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.mTitleView = null;

        // Removing the listener stops the button from holding a reference back to the dialog.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
