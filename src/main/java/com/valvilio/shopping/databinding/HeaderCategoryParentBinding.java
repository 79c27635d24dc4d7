/*
 * Declares the typed binding for the category-parent header: the root container and one bindable
 * view-model slot, whose setter the subclass supplies. The static bind methods attach this binding
 * to a view that is already inflated, and the short form uses the process-wide default binding
 * component.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.category.CategoryParentViewModel;

public abstract class HeaderCategoryParentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Assign through setCategoryParentViewModel, which also marks the binding dirty; a direct write
   * shows up only after some later full rebind.
   */
  @Bindable
  public CategoryParentViewModel mCategoryParentViewModel;

  public HeaderCategoryParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setCategoryParentViewModel(
      @Nullable CategoryParentViewModel categoryParentViewModel);

  @Nullable
  public CategoryParentViewModel getCategoryParentViewModel() {
    return mCategoryParentViewModel;
  }

  @NonNull
  public static HeaderCategoryParentBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view with the given binding component, which is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static HeaderCategoryParentBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from header_category_parent.
    return (HeaderCategoryParentBinding)bind(bindingComponent, view, R.layout.header_category_parent);
  }
}
