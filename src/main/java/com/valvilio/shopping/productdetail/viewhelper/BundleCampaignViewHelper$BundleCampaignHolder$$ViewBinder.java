/*
 * Copies the five views of one bundle campaign row from the source into a BundleCampaignHolder by
 * their resource ids, casting each to its field's type. Unbind clears those fields again, so the
 * holder keeps no views after its row is released.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class BundleCampaignViewHelper$BundleCampaignHolder$$ViewBinder<T extends BundleCampaignViewHelper.BundleCampaignHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.name = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.bundleCampaignName, "field 'bundleCampaignName'"));
    target.endDateTime = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.endDateTime, "field 'endDateTime'"));
    target.icon = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.bundleCampaignIcon, "field 'bundleCampaignIcon'"));
    // The separator field is a plain View, so the found view is stored without a cast.
    target.separator = (View) finder.a(source, R.id.bundleCampaignSeparator, "field 'bundleCampaignSeparator'");
    target.seeAll = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.bundleCampaignSeeAll, "field 'bundleCampaignSeeAll'"));
  }

  /**
   * Sets every field that bind filled back to null; the holder must be bound again before its
   * views are used.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.endDateTime = null;
    target.icon = null;
    target.separator = null;
    target.seeAll = null;
  }
}
