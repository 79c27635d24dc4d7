package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the bundle campaign variant picker; BundleCampaignVariantFragment fills it.
 */
public abstract class FragmentBundleCampaignVariantBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout variantLabelContainer;

  @NonNull
  public final TextView plusButton;

  @NonNull
  public final TextView selectedVariantSection;

  @NonNull
  public final ListView selectedVariantList;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public FragmentBundleCampaignVariantBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeButton, LinearLayout variantLabelContainer, TextView plusButton, TextView selectedVariantSection, ListView selectedVariantList, ScrollView contentLayout, Button doneButton, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.variantLabelContainer = variantLabelContainer;
    this.plusButton = plusButton;
    this.selectedVariantSection = selectedVariantSection;
    this.selectedVariantList = selectedVariantList;
    this.contentLayout = contentLayout;
    this.doneButton = doneButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
