/*
 * Declares the typed binding for the category-ranking header: handles for the category-name text
 * and the root container, plus one bindable CategoryFooterViewModel slot whose setter the subclass
 * defines. The static bind methods attach it to a view that is already inflated, by default
 * through the process-wide default binding component.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.category.CategoryFooterViewModel;

public abstract class HeaderCategoryRankingBinding extends ViewDataBinding {
  /**
   * Also written from the view model's category name on each pass, so text set here directly is
   * replaced on the next rebind.
   */
  @NonNull
  public final TextView categoryNameText;

  @NonNull
  public final LinearLayout container;

  @Bindable
  public CategoryFooterViewModel mCategoryFooterViewModel;

  public HeaderCategoryRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryNameText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryNameText = categoryNameText;
    this.container = container;
  }

  public abstract void setCategoryFooterViewModel(
      @Nullable CategoryFooterViewModel categoryFooterViewModel);

  @Nullable
  public CategoryFooterViewModel getCategoryFooterViewModel() {
    return mCategoryFooterViewModel;
  }

  @NonNull
  public static HeaderCategoryRankingBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view with the given binding component, which is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static HeaderCategoryRankingBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for views inflated from header_category_ranking.
    return (HeaderCategoryRankingBinding)bind(bindingComponent, view, R.layout.header_category_ranking);
  }
}
