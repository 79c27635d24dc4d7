package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

/**
 * Data-binding base for one coupon campaign card; CouponCampaignView fills its texts.
 */
public abstract class CouponCampaignLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button couponButton;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponConditionMinimumSpendDescription;

  @NonNull
  public final TextView couponConditionRewardLimitDescription;

  @NonNull
  public final TextView couponConditionSavingsReward;

  @NonNull
  public final TextView couponConditionTimeLeft;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView couponDividerView;

  @NonNull
  public final TextView couponGoToShopCampaign;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final FrameLayout lineBorderContainer;

  public CouponCampaignLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button couponButton, TextView couponCode, TextView couponConditionMinimumSpendDescription, TextView couponConditionRewardLimitDescription, TextView couponConditionSavingsReward, TextView couponConditionTimeLeft, LinearLayout rootLayout, TextView couponDividerView, TextView couponGoToShopCampaign, TextView couponTitle, FrameLayout lineBorderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponButton = couponButton;
    this.couponCode = couponCode;
    this.couponConditionMinimumSpendDescription = couponConditionMinimumSpendDescription;
    this.couponConditionRewardLimitDescription = couponConditionRewardLimitDescription;
    this.couponConditionSavingsReward = couponConditionSavingsReward;
    this.couponConditionTimeLeft = couponConditionTimeLeft;
    this.rootLayout = rootLayout;
    this.couponDividerView = couponDividerView;
    this.couponGoToShopCampaign = couponGoToShopCampaign;
    this.couponTitle = couponTitle;
    this.lineBorderContainer = lineBorderContainer;
  }

  @NonNull
  public static CouponCampaignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.coupon_campaign_layout, root, attachToRoot);
  }
}
