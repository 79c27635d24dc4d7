package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.ReviewRatingsCountsView;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout;
import com.valvilio.shopping.productdetail.viewhelper.ProductDescriptionView;
import com.valvilio.shopping.shop.slidebanner.loopingpager.RollPagerView;

import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel;

/**
 * Binding of R.layout.product_info_bottom_sheet: the views are found by their binding tags and the
 * line border include by id. No binding expression reads shopItem; the sheet fills its views itself.
 */
public class ProductInfoBottomSheetBindingImpl extends ProductInfoBottomSheetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.productInfoLineBorder, 5);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ProductInfoBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public ProductInfoBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ProductDescriptionView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , bindings[5] != null ? IncludeLineBorderBinding.bind((View) bindings[5]) : null
        , (FrameLayout) bindings[6]
        , (RakutenLoadingIndicatorLayout) bindings[7]
        , (RollPagerView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ReviewRatingsCountsView) bindings[11]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[13]
        , (View) bindings[14]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    if (38 == variableId) {
      setShopItem((ShopItemUIModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShopItem(@Nullable ShopItemUIModel ShopItem) {
    this.shopItem = ShopItem;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): shopItem
      flag 1 (0x2L): null
  flag mapping end*/
}
