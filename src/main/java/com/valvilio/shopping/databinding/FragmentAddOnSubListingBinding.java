package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout;
import com.valvilio.shopping.productdetail.addon.AddOnViewModel;
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView;

/**
 * Data-binding base for the add-on sub-item listing; the implementation binds the header, main
 * item, hints and sticky bar from the add-on view model.
 */
public abstract class FragmentAddOnSubListingBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final AddOnSubItemListingView subItemListingView;

  @NonNull
  public final ConstraintLayout stickyBarContainer;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final IncludeActionbarTitleBinding toolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout subItemsLayout;

  @NonNull
  public final IncludeLineBorderBinding lineBorder;

  @NonNull
  public final CardView addedSubItemsCard;

  @NonNull
  public final TextView mainItemName;

  @NonNull
  public final TextView mainItemDetail;

  @NonNull
  public final TextView selectVariantText;

  @NonNull
  public final RakutenLoadingIndicatorLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final IncludeProductListingStickyBarBinding stickyBar;

  @NonNull
  public final ComposeView snackbarComposeView;

  @NonNull
  public final ImageView subItemAddedIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView widgetHintText;

  @NonNull
  public final TextView stickyHintText;

  @NonNull
  public final TextView subItemAddedText;

  @Bindable
  public AddOnViewModel mAddOnViewModel;

  public FragmentAddOnSubListingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button addButton, AddOnSubItemListingView subItemListingView, ConstraintLayout stickyBarContainer, ImageView headerIcon, View dividerView, IncludeActionbarTitleBinding toolbar, ConstraintLayout contentLayout, ConstraintLayout subItemsLayout, IncludeLineBorderBinding lineBorder, CardView addedSubItemsCard, TextView mainItemName, TextView mainItemDetail, TextView selectVariantText, RakutenLoadingIndicatorLayout swipeRefreshLayout, NestedScrollView scrollView, IncludeProductListingStickyBarBinding stickyBar, ComposeView snackbarComposeView, ImageView subItemAddedIcon, TextView headerTitle, TextView widgetHintText, TextView stickyHintText, TextView subItemAddedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.subItemListingView = subItemListingView;
    this.stickyBarContainer = stickyBarContainer;
    this.headerIcon = headerIcon;
    this.dividerView = dividerView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.subItemsLayout = subItemsLayout;
    this.lineBorder = lineBorder;
    this.addedSubItemsCard = addedSubItemsCard;
    this.mainItemName = mainItemName;
    this.mainItemDetail = mainItemDetail;
    this.selectVariantText = selectVariantText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.scrollView = scrollView;
    this.stickyBar = stickyBar;
    this.snackbarComposeView = snackbarComposeView;
    this.subItemAddedIcon = subItemAddedIcon;
    this.headerTitle = headerTitle;
    this.widgetHintText = widgetHintText;
    this.stickyHintText = stickyHintText;
    this.subItemAddedText = subItemAddedText;
  }

  public abstract void setAddOnViewModel(@Nullable AddOnViewModel addOnViewModel);

  @Nullable
  public AddOnViewModel getAddOnViewModel() {
    return mAddOnViewModel;
  }
}
