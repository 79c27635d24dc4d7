/*
 * Base binding for a category list row with a root LinearLayout and a bindable
 * CategoryListViewModel. The static bind methods wrap a view that is already inflated. The
 * one-argument form supplies DataBindingUtil's default component and defers to the deprecated
 * two-argument form, which binds the view against the list_item_category layout and casts the
 * result.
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
import com.valvilio.shopping.category.CategoryListViewModel;

public abstract class ListItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryItemLayout;

  @Bindable
  public CategoryListViewModel categoryListViewModel;

  public ListItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryItemLayout = categoryItemLayout;
  }

  /**
   * The implementing class marks the model dirty and schedules a rebind here, so the field should
   * be changed only through this method.
   */
  public abstract void setCategoryListViewModel(@Nullable CategoryListViewModel categoryListViewModel);

  @Nullable
  public CategoryListViewModel getCategoryListViewModel() {
    return categoryListViewModel;
  }

  public static ListItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from list_item_category.
    return (ListItemCategoryBinding)bind(component, view, R.layout.list_item_category);
  }
}
