/*
 * Concrete binding that copies a chat Product into the card's click handler, image, name and
 * price. setProduct sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings snapshots
 * and clears the bits, reads all four product values behind one null check and applies them when
 * either bit is set. dummyLinesText is filled only on a full invalidation, since only bit 0x2
 * reaches that step.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.chat.Product;

public class ItemChatCarouselProdcutBindingImpl extends ItemChatCarouselProdcutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final CardView cardView;

  public long mDirtyFlags = -1L;

  public ItemChatCarouselProdcutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five tagged slots: 0 the root CardView, 1 image, 2 dummyLinesText, 3 name, 4 price; the
    // constructor below casts each slot by that index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemChatCarouselProdcutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.valvilio.shopping.common.ui.widget.ProductImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // The root card has no base-class field, so this subclass keeps its own reference.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.productImage.setTag(null);
    this.nameText.setTag(null);
    this.dummyLinesText.setTag(null);
    this.priceText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 34 matches the id that setProduct reports through notifyPropertyChanged; any other id
    // returns false.
    if (34 == variableId) {
      setProduct((Product) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProduct(@Nullable Product Product) {
    this.mProduct = Product;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setProduct call during this pass queues
    // a new pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.valvilio.shopping.chat.Product product = mProduct;
    java.lang.String productPriceString = null;
    java.lang.Boolean productAdultFlagJavaLangBooleanFalseProductAdultFlag = null;
    boolean productAdultFlag = false;
    java.lang.String productImageProductId = null;
    java.lang.String productName1 = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null product all four values stay null, and safeUnbox then turns the null
            // adult flag into false, so the image adapter always gets a primitive.
            if (product != null) {
                // read product.name
                productName1 = product.getName();
                // read product.imageUrl
                productImageProductId = product.getImageUrl();
                // read product.adultFlag
                productAdultFlagJavaLangBooleanFalseProductAdultFlag = product.getAdultFlag();
                // read product.price
                productPriceString = product.getPrice();
            }


            // read safeUnbox(product.adultFlag)
            productAdultFlag = androidx.databinding.ViewDataBinding.safeUnbox(productAdultFlagJavaLangBooleanFalseProductAdultFlag);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The click binding receives the product itself, so a null product is passed through as
        // is.
        com.valvilio.shopping.chat.ChatBindingAdapter.bindProductDetailClick(this.cardView, product);
        com.valvilio.shopping.common.ui.widget.ProductImageViewBindingAdapters.setAdultFlag(this.productImage, productAdultFlag);
        com.valvilio.shopping.common.ui.widget.ProductImageViewBindingAdapters.setImageUrl(this.productImage, productImageProductId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productName1);
        com.valvilio.shopping.chat.ChatBindingAdapter.setProductPrice(this.priceText, productPriceString);
    }
    // Example: setProduct alone gives flags 0x1, which passes the 0x3 test but not this one.
    // setDummyTextToLines with 2 therefore runs on construction or invalidateAll only, not on each
    // new product.
    if ((dirtyFlags & 0x2L) != 0) {
        com.valvilio.shopping.chat.ChatBindingAdapter.setDummyTextToLines(this.dummyLinesText, 2);
    }
  }
}
