/*
 * Shows a shop item either as a quantity input with stock details or as a message sticker.
 * setItemAvailability chooses between them from purchasability, stock flags, variant sold-out
 * state and the item's live period at the current time. It then calls one of three display
 * methods, which toggle the same three views. getSelectedQuantity returns the typed quantity as
 * raw text.
 */
package com.valvilio.shopping.common.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ProductAvailabilityUtil;

import java.util.Date;

import jp.co.valvilio.api.globalmall.model.ShopItem;

public class ProductQuantityView extends RelativeLayout {

    @BindView(R.id.editQuantity)
    public ProductQuantityEditText mEditQuantity;

    @BindView(R.id.stock)
    public TextView mStock;

    @BindView(R.id.message_sticker)
    public TextView mMessageSticker;

    @BindView(R.id.stockInfo)
    public RelativeLayout mStockInfoBlock;

    @BindView(R.id.productPurchaseLimit)
    public TextView mPurchaseLimit;

    private void setItemAvailability(ShopItem shopItem, boolean displayStockQuantity) {

        ProductAvailabilityUtil.ProductStatus productStatus =
                ProductAvailabilityUtil.getProductStatus(
                        shopItem.getLiveStartDate(),
                        shopItem.getLiveEndDate(),
                        new Date());

        // && binds tighter than ||, so stock counts when it is shown and present or when it is
        // unlimited; the item must also be purchasable and not have all variants sold out.
        boolean inStock = shopItem.isPurchasable()
                && (displayStockQuantity && shopItem.hasStock() || shopItem.isStockUnlimited())
                && (!shopItem.hasVariants() || !shopItem.isAllVariantsSoldOut());

        if (inStock) {
            showInStock();
        } else if (!shopItem.isPurchasable() || ProductAvailabilityUtil.isNotAvailable(productStatus)) {
            showNotAvailable();
        } else {
            // Without a displayed stock quantity, or with variants, the input stays visible even
            // though inStock was false.
            if (!displayStockQuantity || shopItem.hasVariants()) {
                showInStock();
            } else if (ProductAvailabilityUtil.isSoldOut(productStatus)) {
                // The sold-out sticker appears only for an item without variants, with stock
                // displayed, whose status says sold out.
                showSoldOut();
            } else {
                showInStock();
            }
        }
    }

    public void showInStock() {
        mEditQuantity.setVisibility(View.VISIBLE);
        mStockInfoBlock.setVisibility(View.VISIBLE);
        mMessageSticker.setVisibility(View.GONE);
    }

    public final void showSoldOut() {
        mMessageSticker.setText(R.string.sold_out_text);
        mEditQuantity.setVisibility(View.GONE);
        mStockInfoBlock.setVisibility(View.GONE);
        mMessageSticker.setVisibility(View.VISIBLE);
    }

    public final void showNotAvailable() {
        mEditQuantity.setVisibility(View.GONE);
        mStockInfoBlock.setVisibility(View.GONE);
        mMessageSticker.setVisibility(View.VISIBLE);
        mMessageSticker.setText(R.string.not_available);
    }

    public String getSelectedQuantity() {
        // Returns the text as typed, which may be empty or not a number; the caller must parse it.
        return mEditQuantity.getText().toString();
    }

    protected ProductQuantityView() {
        super(null);
    }
}
