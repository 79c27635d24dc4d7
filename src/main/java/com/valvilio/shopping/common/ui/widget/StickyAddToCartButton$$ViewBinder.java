/*
 * Binds the sticky bar's child views into the widget's package-private fields and sends taps on
 * the add-to-cart area and the wishlist button to the widget's listener. The handlers read
 * target.listener only when a tap happens, so setListener may be called after binding, and while
 * it is null taps do nothing. unbind clears the same four view fields and leaves the listener as
 * it is.
 */
package com.valvilio.shopping.common.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.R;

public class StickyAddToCartButton$$ViewBinder<T extends StickyAddToCartButton> implements ButterKnife.ViewBinder<T> {
    public void unbind(T target) {
        target.addToCartLayout = null;
        target.reasonMessageView = null;
        target.availableTimeView = null;
        target.wishlistButton = null;
    }

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup both fills addToCartLayout and gets the click handler, so a tap anywhere in
        // that frame counts as add-to-cart.
        view = (View) finder.a(source, R.id.button_add_to_cart, "field 'buttonAddToCart' and method 'onClickButtonAddToCart'");
        target.addToCartLayout = (FrameLayout) ButterKnife.Finder.a(view);
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives in the same
        // frame, so a double tap does not add the item twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                if (target.listener != null) {
                    target.listener.onAddToCartClick(v);
                }
            }
        });
        target.reasonMessageView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.message_the_reason, "field 'messageTheReason'"));
        target.availableTimeView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.message_availabile_time, "field 'messageAvailabileTime'"));
        // The wishlist handler also reads wishlistStatus at click time, so it follows whatever
        // status was set most recently.
        view = (View) finder.a(source, R.id.button_add_to_wishlist, "field 'buttonAddToWishlist' and method 'onClickButtonAddToWishlist'");
        target.wishlistButton = (ImageButton) ButterKnife.Finder.a(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // Already registered items are not added to the wishlist again
                if (target.listener != null && target.wishlistStatus != StickyAddToCartButton.WishlistDisplayAvailability.REGISTERED) {
                    target.listener.onWishlistClick(v);
                }
            }
        });
    }
}
