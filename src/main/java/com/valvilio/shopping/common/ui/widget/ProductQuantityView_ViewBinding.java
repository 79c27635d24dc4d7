/*
 * Assigns each of ProductQuantityView's five view fields from the source view by looking up its id
 * and casting to the field's type. The message string names the field for error reporting. No
 * click listeners are bound, and unbind does nothing.
 */
package com.valvilio.shopping.common.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public class ProductQuantityView_ViewBinding implements Unbinder {
  @UiThread
  public ProductQuantityView_ViewBinding(ProductQuantityView target, View source) {
    target.mEditQuantity = Utils.d(source, R.id.editQuantity, "field 'mEditQuantity'", ProductQuantityEditText.class);
    target.mStock = Utils.d(source, R.id.stock, "field 'mStock'", TextView.class);
    target.mMessageSticker = Utils.d(source, R.id.message_sticker, "field 'mMessageSticker'", TextView.class);
    target.mStockInfoBlock = Utils.d(source, R.id.stockInfo, "field 'mStockInfoBlock'", RelativeLayout.class);
    target.mPurchaseLimit = Utils.d(source, R.id.productPurchaseLimit, "field 'mPurchaseLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }

}
