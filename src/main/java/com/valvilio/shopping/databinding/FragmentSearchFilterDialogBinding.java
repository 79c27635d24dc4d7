/*
 * Declares typed, non-null references to the views of a search-filter dialog layout, along with
 * one bindable view model. The views include a toolbar, a scroll view, two price inputs, a
 * free-shipping switch, nine checked-text options, two Compose hosts, buttons and several included
 * divider layouts. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and copies each view it receives into a final field, so finding the views is up
 * to the subclass. The view model is written only through the abstract setViewModel and read back
 * with getViewModel.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.ToggleSwitchCompat;
import com.valvilio.shopping.search.filter.SearchFilterCheckedTextView;
import com.valvilio.shopping.search.filter.SearchFilterViewModel;

public abstract class FragmentSearchFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @Bindable
  public SearchFilterViewModel mViewModel;

  @NonNull
  public final TextView sectionTitle;

  /**
   * The divider fields hold bindings of included layouts rather than views, so their views are
   * reached through these objects, for example topDivider.getRoot(). Three dividers use
   * IncludeLineCutoffBinding and two use IncludeLineBorderBinding.
   */
  @NonNull
  public final IncludeLineCutoffBinding topDivider;

  @NonNull
  public final IncludeLineCutoffBinding bottomDivider;

  @NonNull
  public final IncludeLineBorderBinding borderDivider;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView minPriceLabel;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView maxPriceLabel;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final IncludeLineCutoffBinding shippingDivider;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final IncludeLineBorderBinding categoryDivider;

  @NonNull
  public final EditText minPriceInput;

  @NonNull
  public final EditText maxPriceInput;

  /**
   * The nine options are separate fields, not a collection, so any code that treats them as a
   * group has to name each one.
   */
  @NonNull
  public final SearchFilterCheckedTextView sortOptionA;

  @NonNull
  public final ToggleSwitchCompat freeShippingSwitch;

  @NonNull
  public final SearchFilterCheckedTextView sortOptionB;

  @NonNull
  public final SearchFilterCheckedTextView sortOptionC;

  @NonNull
  public final SearchFilterCheckedTextView sortOptionD;

  @NonNull
  public final SearchFilterCheckedTextView sortOptionE;

  @NonNull
  public final SearchFilterCheckedTextView sortOptionF;

  @NonNull
  public final SearchFilterCheckedTextView sortOptionG;

  @NonNull
  public final SearchFilterCheckedTextView sortOptionH;

  @NonNull
  public final SearchFilterCheckedTextView sortOptionI;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final TextView filterLabel;

  /**
   * These ComposeView fields host Compose content inside this view hierarchy, and that content
   * must be supplied through ComposeView.setContent.
   */
  @NonNull
  public final ComposeView composeFilterView;

  @NonNull
  public final ComposeView composeActionView;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSearchFilterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, TextView labelText, ConstraintLayout containerLayout,
      TextView sectionTitle, IncludeLineCutoffBinding topDivider,
      IncludeLineCutoffBinding bottomDivider, IncludeLineBorderBinding borderDivider,
      Button resetButton, Button applyButton, TextView minPriceLabel,
      ConstraintLayout priceLayout, TextView maxPriceLabel, LinearLayout optionsLayout,
      TextView shippingLabel, IncludeLineCutoffBinding shippingDivider, TextView ratingLabel,
      TextView categoryLabel, IncludeLineBorderBinding categoryDivider, EditText minPriceInput,
      EditText maxPriceInput, SearchFilterCheckedTextView sortOptionA,
      ToggleSwitchCompat freeShippingSwitch, SearchFilterCheckedTextView sortOptionB,
      SearchFilterCheckedTextView sortOptionC, SearchFilterCheckedTextView sortOptionD,
      SearchFilterCheckedTextView sortOptionE, SearchFilterCheckedTextView sortOptionF,
      SearchFilterCheckedTextView sortOptionG, SearchFilterCheckedTextView sortOptionH,
      SearchFilterCheckedTextView sortOptionI, ConstraintLayout filterLayout, TextView filterLabel,
      ComposeView composeFilterView, ComposeView composeActionView, TextView footerLabel,
      LinearLayout footerLayout, NestedScrollView scrollView, LinearLayout bottomLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.labelText = labelText;
    this.containerLayout = containerLayout;
    this.sectionTitle = sectionTitle;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.borderDivider = borderDivider;
    this.resetButton = resetButton;
    this.applyButton = applyButton;
    this.minPriceLabel = minPriceLabel;
    this.priceLayout = priceLayout;
    this.maxPriceLabel = maxPriceLabel;
    this.optionsLayout = optionsLayout;
    this.shippingLabel = shippingLabel;
    this.shippingDivider = shippingDivider;
    this.ratingLabel = ratingLabel;
    this.categoryLabel = categoryLabel;
    this.categoryDivider = categoryDivider;
    this.minPriceInput = minPriceInput;
    this.maxPriceInput = maxPriceInput;
    this.sortOptionA = sortOptionA;
    this.freeShippingSwitch = freeShippingSwitch;
    this.sortOptionB = sortOptionB;
    this.sortOptionC = sortOptionC;
    this.sortOptionD = sortOptionD;
    this.sortOptionE = sortOptionE;
    this.sortOptionF = sortOptionF;
    this.sortOptionG = sortOptionG;
    this.sortOptionH = sortOptionH;
    this.sortOptionI = sortOptionI;
    this.filterLayout = filterLayout;
    this.filterLabel = filterLabel;
    this.composeFilterView = composeFilterView;
    this.composeActionView = composeActionView;
    this.footerLabel = footerLabel;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SearchFilterViewModel viewModel);

  /**
   * Returns the stored field directly, so the result is null until a model has been set.
   */
  @Nullable
  public SearchFilterViewModel getViewModel() {
    return mViewModel;
  }
}
