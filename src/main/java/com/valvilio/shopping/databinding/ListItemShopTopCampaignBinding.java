/*
 * Declares the shop-top campaign row's image and text views and inflates its layout into a
 * binding. The three-argument inflate uses the default data-binding component and hands off to the
 * four-argument form. That form inflates list_item_shop_top_campaign and casts the result to this
 * type.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public abstract class ListItemShopTopCampaignBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView campaignImage;
  
  @NonNull
  public final TextView campaignText;
  
  public ListItemShopTopCampaignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView campaignImage, TextView campaignText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignImage = campaignImage;
    this.campaignText = campaignText;
  }
  
  @NonNull
  public static ListItemShopTopCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new views are added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ListItemShopTopCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because this layout id maps to a subclass of this binding.
    return (ListItemShopTopCampaignBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.list_item_shop_top_campaign, root, attachToRoot, component);
  }
}
