/*
 * Abstract data-binding class for the shop campaign header layout. It holds the description, date
 * and name text views and their LinearLayout container, plus two bindable variables: a
 * GMBridgeCampaign and a CampaignDateType. The subclass implements both setters, which store into
 * mCampaign and mCampaignDateType and schedule a rebind; the getters here return those fields.
 * Instances are created from R.layout.include_header_shop_campaign through the inflate overloads.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.campaigns.CampaignDateType;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;

public abstract class IncludeHeaderShopCampaignBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout container;

  /**
   * Written by the subclass setCampaign and read back by getCampaign; null is allowed.
   */
  @Bindable
  public GMBridgeCampaign mCampaign;

  @Bindable
  public CampaignDateType mCampaignDateType;

  public IncludeHeaderShopCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionView, TextView dateView, TextView nameView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.dateView = dateView;
    this.nameView = nameView;
    this.container = container;
  }

  public abstract void setCampaign(@Nullable GMBridgeCampaign campaign);

  @Nullable
  public GMBridgeCampaign getCampaign() {
    return mCampaign;
  }

  public abstract void setCampaignDateType(@Nullable CampaignDateType campaignDateType);

  @Nullable
  public CampaignDateType getCampaignDateType() {
    return mCampaignDateType;
  }

  @NonNull
  public static IncludeHeaderShopCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers that have none get the same result as
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHeaderShopCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params, and the
    // caller must add the returned binding's root view itself.
    return ViewDataBinding.<IncludeHeaderShopCampaignBinding>inflateInternal(inflater, R.layout.include_header_shop_campaign, root, attachToRoot, component);
  }
}
