/*
 * Copies the eleven views of one coupon row from the source into a CouponItemHolder by their
 * resource ids, casting each one except the separator to its field's type. Unbind sets every field
 * back to null, so the holder keeps no views after its row is released.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class CouponCampaignViewHelper$CouponItemHolder$$ViewBinder<T extends CouponCampaignViewHelper.CouponItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.couponName = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.couponName, "field 'couponName'"));
    target.couponCode = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.couponCode, "field 'couponCode'"));
    target.minSpend = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.couponMinSpend, "field 'minSpend'"));
    target.maxDiscount = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.couponMaxDiscount, "field 'maxDiscount'"));
    target.discount = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.couponDiscount, "field 'discount'"));
    target.endDateTime = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689784, "field 'endDateTime'"));
    target.saveButton = (Button) ButterKnife.Finder.a((View) finder.a(source, R.id.couponSaveBtn, "field 'couponSaveBtn'"));
    target.icon = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.couponIcon, "field 'couponIcon'"));
    // The separator field is a plain View, so the found view is stored without a cast.
    target.separator = (View) finder.a(source, R.id.couponSeparator, "field 'couponSeparator'");
    target.condition = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.couponCondition, "field 'couponCondition'"));
    target.seeAll = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.campaignSeeAll, "field 'campaignSeeAll'"));
  }

  /**
   * Nulls the same eleven fields that bind set; the holder must be bound again before its views
   * are used.
   */
  @Override public void unbind(T target) {
    target.couponName = null;
    target.couponCode = null;
    target.minSpend = null;
    target.maxDiscount = null;
    target.discount = null;
    target.endDateTime = null;
    target.saveButton = null;
    target.icon = null;
    target.separator = null;
    target.condition = null;
    target.seeAll = null;
  }
}
