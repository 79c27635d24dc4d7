/*
 * Generated ButterKnife binder for ShippingInformationViewHelper: bind sets each of the helper's
 * nine package-private view fields from the finder calls for one resource id and field label,
 * casting the result to LinearLayout or TextView, and unbind sets the same nine fields back to
 * null.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShippingInformationViewHelper$$ViewBinder<T extends ShippingInformationViewHelper> implements ButterKnife.ViewBinder<T> {
  /**
   * Each object returned for an id must be of the field's declared type, or the cast throws
   * ClassCastException; the fields are assigned independently, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.shippingCampaignBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131689997, "field 'mShippingCampaignBlock'"));
    target.shippingCampaignText = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689999, "field 'mShippingCampaign'"));
    target.internationalShippingBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131689993, "field 'mInternationalShippingBlock'"));
    target.internationalShippingText = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689995, "field 'mInternationalShipping'"));
    target.internationalShippingButton = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131689996, "field 'mInternationalShippingButton'"));
    target.freeDomesticShippingBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131689990, "field 'mFreeDomesticShippingBlock'"));
    target.freeDomesticShippingText = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689992, "field 'mFreeDomesticShipping'"));
    target.shippingPreparationTimeBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131690000, "field 'mShippingPreparationTime'"));
    target.shippingPreparationTimeText = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690002, "field 'mShippingPreparationTimeText'"));
  }

  /**
   * After this the helper's view-writing methods, such as onDefaultCountryDetected or
   * updatePreparationTimes, would find null fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.shippingCampaignBlock = null;
    target.shippingCampaignText = null;
    target.internationalShippingBlock = null;
    target.internationalShippingText = null;
    target.internationalShippingButton = null;
    target.freeDomesticShippingBlock = null;
    target.freeDomesticShippingText = null;
    target.shippingPreparationTimeBlock = null;
    target.shippingPreparationTimeText = null;
  }
}
