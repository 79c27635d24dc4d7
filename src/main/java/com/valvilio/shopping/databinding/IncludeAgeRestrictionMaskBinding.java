/*
 * Declares an age-restriction mask binding with two bindable Boolean inputs; the subclass
 * implements both setters, which store the value and schedule a rebind that pushes it to the mask
 * views.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeAgeRestrictionMaskBinding extends ViewDataBinding {
  /**
   * Boxed and nullable; null is a possible state distinct from false for both values.
   */
  @Bindable
  public Boolean mAgeVerification;

  @Bindable
  public Boolean mIsAgeRestriction;

  public IncludeAgeRestrictionMaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAgeVerification(@Nullable Boolean ageVerification);

  @Nullable
  public Boolean getAgeVerification() {
    return mAgeVerification;
  }

  public abstract void setIsAgeRestriction(@Nullable Boolean isAgeRestriction);

  @Nullable
  public Boolean getIsAgeRestriction() {
    return mIsAgeRestriction;
  }
}
