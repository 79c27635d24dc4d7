package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;

/**
 * Data-binding base for the campaign countdown included in product detail.
 */
public abstract class IncludeCountdownViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView countdownIcon;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dayUnitText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView hourUnitText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView minuteUnitText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView secondUnitText;

  @Bindable
  public ProductDetailViewModel mMainViewModel;

  public IncludeCountdownViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView countdownIcon, TextView dayText, TextView dayUnitText, TextView hourText, TextView hourUnitText, TextView minuteText, TextView minuteUnitText, Guideline guideline, TextView secondText, TextView secondUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownIcon = countdownIcon;
    this.dayText = dayText;
    this.dayUnitText = dayUnitText;
    this.hourText = hourText;
    this.hourUnitText = hourUnitText;
    this.minuteText = minuteText;
    this.minuteUnitText = minuteUnitText;
    this.guideline = guideline;
    this.secondText = secondText;
    this.secondUnitText = secondUnitText;
  }

  public abstract void setMainViewModel(@Nullable ProductDetailViewModel mainViewModel);

  @Nullable
  public ProductDetailViewModel getMainViewModel() {
    return mMainViewModel;
  }
}
