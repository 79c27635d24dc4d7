/*
 * A quantity stepper for one product variant in a bundle, whose minus and plus buttons move a
 * counter shown in a text view. setVariant stores the variant id and its inventory and purchase
 * limits, then calls setValue. setValue recomputes both buttons' states and the text color, and
 * pushes the count, paired with the variant id, to an optional shared VariantSelectionQuantity.
 * The limit and state setters only store values and take effect at the next setValue, so they must
 * be called before it.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.VariantSelectionQuantity;

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;

public class BundleProductQuantityView extends LinearLayout {

    public String variantId;

    public boolean availableInPeriod = true;

    public boolean soldOut;

    public boolean maximumProductsCase;

    public int inventoryLimit;

    public int purchaseLimit;

    @BindView(R.id.minusButton)
    public ImageButton minusButton;
    @BindView(R.id.plusButton)
    public ImageButton plusButton;
    @BindView(R.id.quantity)
    public TextView productQuantityView;

    /**
     * Local count; getValue prefers the observable's value whenever one is attached.
     */
    public int value = 0;

    @BindColor(R.color.black)
    public int mBlack;
    @BindColor(R.color.gray)
    public int mGray;

    public VariantSelectionQuantity observable;

    public BundleProductQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public int getValue() {
        return null != observable ? observable.getValue() : value;
    }

    @OnClick(R.id.minusButton)
    public void onMinusButtonClicked(View v) {
        this.setValue(this.value-1);
    }

    @OnClick(R.id.plusButton)
    public void onPlusButtonClicked(View v) {
        this.setValue(this.value+1);
    }

    @OnClick({R.id.quantity})
    public void onQuantityClicked(View v) {
    }

    /**
     * Unlimited stock becomes Integer.MAX_VALUE, so the min in setValue is then decided by the
     * purchase limit alone.
     */
    public void setInventoryLimit(boolean isPurchaseUnlimited, int innerQuantity) {
        this.inventoryLimit = isPurchaseUnlimited ? Integer.MAX_VALUE : innerQuantity;
    }

    public void setIsAvailableInPeriod(boolean isAvailable) {
        this.availableInPeriod = isAvailable;
    }

    public void setMaximumProductsCase(boolean maximumProductsCase) {
        this.maximumProductsCase = maximumProductsCase;
    }

    public void setMinusEnabled(boolean isEnabled) {
        this.minusButton.setEnabled(isEnabled);
    }

    public void setObservable(VariantSelectionQuantity observable) {
        this.observable = observable;
    }

    public void setPlusEnabled(boolean isEnabled) {
        this.plusButton.setEnabled(isEnabled);
    }

    public void setPurchaseLimit(int purchaseLimit) {
        // Zero means no purchase limit and is stored as Integer.MAX_VALUE.
        this.purchaseLimit = purchaseLimit == 0 ? Integer.MAX_VALUE : purchaseLimit;
    }

    public void setSoldOut(boolean isSoldOut) {
        this.soldOut = isSoldOut;
    }

    public void setValue(int intValue) {
        this.value = intValue;
        minusButton.setEnabled(this.value > 0);
        // Plus stays usable only below the smaller limit: with purchase limit 3 and inventory 5 it
        // is enabled at 0, 1 and 2 and disabled at 3.
        plusButton.setEnabled(this.value < Math.min(this.purchaseLimit, this.inventoryLimit));
        // Counts above nine are shown as "9+", so 12 displays as "9+".
        productQuantityView.setText(this.value > 9 ? "9+" : String.valueOf(this.value));

        // Sold out or out of period overrides the limit checks and disables both buttons; the
        // maximum-products case only blocks increasing.
        if (soldOut || !availableInPeriod) {
            minusButton.setEnabled(false);
            plusButton.setEnabled(false);
        } else if (maximumProductsCase) {
            plusButton.setEnabled(false);
        }

        // Pushing only on change avoids notifying observers of a value they already hold.
        if (null != observable && this.value != observable.getValue()) {
            observable.setValue(new Pair<>(variantId, this.value));
        }

        // Gray marks a stepper where neither button can be used.
        productQuantityView.setTextColor(plusButton.isEnabled() || minusButton.isEnabled() ? mBlack : mGray);
    }

    public void setVariant(GMBridgeShopItemVariant variant, Integer defaultValue) {
        variantId = variant.getItemVariantId();
        setInventoryLimit(variant.getQuantity().getUnlimited(), variant.getQuantity().getValue());
        setPurchaseLimit(variant.getPurchaseLimit());
        // defaultValue is unboxed here, so a null Integer throws.
        setValue(defaultValue);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bundle_product_quantity_layout, this);
        // Must follow the inflate, since binding looks up ids inside the inflated layout.
        ButterKnife.bind(this);
    }
}
