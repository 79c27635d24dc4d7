/*
 * A LinearLayout that inflates widget_buy_layout into itself and shows either the add-to-cart area
 * or a reason message, together with a wishlist button whose look depends on its status. Each
 * setter stores one value and then calls updateViews, which redraws every view from the current
 * product status, wishlist status and the two message strings. Because of that full redraw, the
 * setters can be called in any order and the end result is the same. Taps are passed to the
 * listener by the generated binder.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

/**
 * Sticky bar with an Add to Cart button and a wishlist button.
 */

public class StickyAddToCartButton extends LinearLayout {
    /**
     * Kept so that updateViews can load the out-of-stock and not-available strings.
     */
    private Context context;
    /**
     * These view fields are package-private so the generated binder can assign them and clear them
     * again.
     */
    FrameLayout addToCartLayout;
    TextView reasonMessageView;
    TextView availableTimeView;
    ImageButton wishlistButton;

    /**
     * Only shown when the product status is OUT_OF_RANGE.
     */
    private String messageTheReason;
    /**
     * Only shown when the product status is AVAILABLE_WITH_RANGE.
     */
    private String messageAvailability;

    /**
     * The binder also reads this field, and it drops wishlist taps while the value is REGISTERED.
     */
    WishlistDisplayAvailability wishlistStatus = WishlistDisplayAvailability.NOT_REGISTERED_YET;

    /**
     * Each value picks which one of the add-to-cart area, the reason message and the time message
     * is visible.
     */
    public enum ProductStatus {
        AVAILABLE,
        AVAILABLE_WITH_RANGE,
        SOLD_OUT,
        UNAVAILABLE,
        OUT_OF_RANGE
    }

    public enum WishlistDisplayAvailability {
        NOT_REGISTERED_YET,
        REGISTERED,
        UNAVAILABLE,
        DISABLED,
    }

    /**
     * This default is used until setProductStatus is called. No redraw happens at construction, so
     * the layout's own visibilities show until the first setter runs.
     */
    private ProductStatus productStatus = ProductStatus.AVAILABLE;


    /**
     * Needs the views to be bound first, which initView does in both constructors. A null status
     * makes the switch throw NullPointerException. For example, SOLD_OUT hides the add-to-cart
     * frame and shows the reason view with the out-of-stock string.
     */
    private void updateViews() {
        switch (productStatus) {
            case AVAILABLE: {
                addToCartLayout.setVisibility(VISIBLE);
                reasonMessageView.setVisibility(GONE);
                availableTimeView.setVisibility(GONE);
            }
            break;
            // Still buyable, and messageAvailability is shown under the button.
            case AVAILABLE_WITH_RANGE: {
                addToCartLayout.setVisibility(VISIBLE);
                reasonMessageView.setVisibility(GONE);
                availableTimeView.setVisibility(VISIBLE);
                availableTimeView.setText(messageAvailability);
            }
            break;
            case SOLD_OUT: {
                addToCartLayout.setVisibility(GONE);
                reasonMessageView.setVisibility(VISIBLE);
                availableTimeView.setVisibility(GONE);
                reasonMessageView.setText(context.getText(R.string.global_shop_out_of_stock));
            }
            break;
            case UNAVAILABLE:{
                addToCartLayout.setVisibility(GONE);
                reasonMessageView.setVisibility(VISIBLE);
                availableTimeView.setVisibility(GONE);
                reasonMessageView.setText(context.getText(R.string.global_shop_not_available));
            }
            break;
            // The reason text comes from the caller through setMessageTheReason, not from
            // resources.
            case OUT_OF_RANGE: {
                addToCartLayout.setVisibility(GONE);
                reasonMessageView.setVisibility(VISIBLE);
                availableTimeView.setVisibility(GONE);
                reasonMessageView.setText(messageTheReason);
            }
            break;
        }

        wishlistButton.setEnabled(true);
        switch (wishlistStatus) {
            case NOT_REGISTERED_YET: {
                wishlistButton.setVisibility(VISIBLE);
                wishlistButton.setImageDrawable(ResourcesCompat.a(getResources(), R.drawable.ic_store_wishlist_white));
            }
            break;
            case REGISTERED: {
                wishlistButton.setVisibility(VISIBLE);
                wishlistButton.setImageDrawable(ResourcesCompat.a(getResources(), R.drawable.ic_store_wishlist_added_white));
            }
            break;
            case UNAVAILABLE: {
                wishlistButton.setVisibility(GONE);
            }
            break;
            // Only this case disables the button; it is enabled again before the switch, so
            // it becomes tappable once the status changes to another one.
            case DISABLED: {
                wishlistButton.setEnabled(false);
                wishlistButton.setVisibility(VISIBLE);
                wishlistButton.setImageDrawable(ResourcesCompat.a(getResources(), R.drawable.ic_store_wishlist_disable_white));
            }
            break;
        }
    }

    public void setProductStatus(ProductStatus productStatus) {
        this.productStatus = productStatus;
        updateViews();
    }

    public void setWishlistStatus(WishlistDisplayAvailability wishlistStatus) {
        this.wishlistStatus = wishlistStatus;
        updateViews();
    }

    public interface StickyAddToCartButtonListener {
        void onAddToCartClick(View view);

        void onWishlistClick(View view);
    }

    public StickyAddToCartButton(Context context) {
        super(context);
        initView(context);
    }

    public StickyAddToCartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The binder reads this at tap time. While it is null, both buttons ignore taps.
     */
    StickyAddToCartButtonListener listener;

    /**
     * The layout is inflated before ButterKnife.bind so that the bound ids exist as children of
     * this view.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.widget_buy_layout, this);

        this.context = context;
        ButterKnife.bind(this);
    }

    public void setListener(StickyAddToCartButtonListener listener) {
        this.listener = listener;
    }

    public void setMessageTheReason(String messageTheReason) {
        this.messageTheReason = messageTheReason;
        updateViews();

    }

    /**
     * Stores the time message and redraws. The text is only visible when the product status is
     * AVAILABLE_WITH_RANGE.
     */
    public void setmMessageAvailability(String messageAvailability) {
        this.messageAvailability = messageAvailability;
        updateViews();
    }


}
