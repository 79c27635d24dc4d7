/*
 * Abstract binding for a chat carousel product card. It holds the product image, name, price and a
 * text view called dummyLinesText, plus one bindable Product. The subclass setter stores the
 * product and schedules a rebind, and getProduct returns the stored field. Instances are made from
 * R.layout.item_chat_carousel_prodcut through the inflate overloads.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.Product;

public abstract class ItemChatCarouselProdcutBinding extends ViewDataBinding {
  @NonNull
  public final com.valvilio.shopping.common.ui.widget.ProductImageView productImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dummyLinesText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView priceText;

  @Bindable
  public Product mProduct;

  /**
   * Parameters follow the field order, and the subclass fills them from its bindings array by tag
   * index.
   */
  public ItemChatCarouselProdcutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.valvilio.shopping.common.ui.widget.ProductImageView productImage,
       androidx.appcompat.widget.AppCompatTextView nameText,
       androidx.appcompat.widget.AppCompatTextView dummyLinesText,
      androidx.appcompat.widget.AppCompatTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.nameText = nameText;
    this.dummyLinesText = dummyLinesText;
    this.priceText = priceText;
  }

  public abstract void setProduct(@Nullable Product product);

  @Nullable
  public Product getProduct() {
    return mProduct;
  }

  @NonNull
  public static ItemChatCarouselProdcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatCarouselProdcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated card is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<ItemChatCarouselProdcutBinding>inflateInternal(inflater, R.layout.item_chat_carousel_prodcut, root, attachToRoot, component);
  }
}
