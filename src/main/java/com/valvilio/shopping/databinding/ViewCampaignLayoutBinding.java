/*
 * Exposes the eight campaign views as final fields, along with the bindable viewModel that the
 * subclass turns into view content through setViewModel. Both static inflate methods end in
 * ViewDataBinding.inflateInternal with R.layout.view_campaign_layout. The three-argument form only
 * adds DataBindingUtil.getDefaultComponent() as the component.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import com.valvilio.shopping.productdetail.viewhelper.campaign.BaseCampaignViewModel;

/**
 * Holds the views of view_campaign_layout and the BaseCampaignViewModel they show. The concrete
 * subclass decides how a new model reaches the views.
 */
public abstract class ViewCampaignLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView badgeText;

  /**
   * Filled from slot 8, the view found by id collapse_icon. No binding pass reads or writes it.
   */
  @NonNull
  public final ImageView campaignIcon;

  /**
   * Its tags come from CampaignBindingAdapter.setCampaignSubtitle, which uses the campaign's
   * discount type and the model's discount tiers.
   */
  @NonNull
  public final FlexboxLayout discountTagsLayout;

  /**
   * Takes the model's getCampaignExpandLabel() as text. Its visibility is left unchanged by the
   * binding.
   */
  @NonNull
  public final TextView expandLabelText;

  @NonNull
  public final TextView expandTitleText;

  @NonNull
  public final TextView lifeEndText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  /**
   * Written by the subclass's setViewModel. getViewModel returns it unchanged, so it stays null
   * until a model has been set.
   */
  @Bindable
  public BaseCampaignViewModel viewModel;

  /**
   * The view arguments arrive in the subclass's slot order, which differs from the field order, so
   * each one is stored by name.
   */
  public ViewCampaignLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView nameText, ImageView campaignIcon,
                                      TextView expandLabelText, TextView lifeEndText,
                                      TextView noteText, TextView badgeText,
                                      FlexboxLayout discountTagsLayout, TextView expandTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.campaignIcon = campaignIcon;
    this.expandLabelText = expandLabelText;
    this.lifeEndText = lifeEndText;
    this.noteText = noteText;
    this.badgeText = badgeText;
    this.discountTagsLayout = discountTagsLayout;
    this.expandTitleText = expandTitleText;
  }

  /**
   * The implementation stores the model, marks bit 0x1 and requests a rebind. A null model is
   * accepted and binds the empty state.
   */
  public abstract void setViewModel(@Nullable BaseCampaignViewModel viewModel);

  @Nullable
  public BaseCampaignViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ViewCampaignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Behaves the same as the four-argument form, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewCampaignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a null parent the inflated tree comes back unattached and without parent layout params.
    return ViewDataBinding.<ViewCampaignLayoutBinding>inflateInternal(inflater, com.valvilio.shopping.R.layout.view_campaign_layout, parent, attachToParent, component);
  }
}
