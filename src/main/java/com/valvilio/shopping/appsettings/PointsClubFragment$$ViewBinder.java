/*
 * Connects PointsClubFragment to its layout. Ten fields receive the total, regular and limited
 * point views, their progress bars and progress texts, and the title. Three further views forward
 * taps to regularPointsClicked, limitedPointsClicked and recentActivityClicked.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PointsClubFragment$$ViewBinder<T extends PointsClubFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused for each of the three click targets in turn; it only has to live until
    // setOnClickListener has been called on it.
    View view;
    target.mTotalPointsView = Finder.a((View) finder.a(source, 2131689911, "field 'mTotalPointsView'"));
    target.mRegularPointsView = Finder.a((View) finder.a(source, 2131689915, "field 'mRegularPointsView'"));
    target.mLimitedPointsView = Finder.a((View) finder.a(source, 2131689921, "field 'mLimitedPointsView'"));
    target.mTotalPointsProgressBarText = Finder.a((View) finder.a(source, 2131689914, "field 'mTotalPointsProgressBarText'"));
    target.mRegularPointsProgressBarText = Finder.a((View) finder.a(source, 2131689918, "field 'mRegularPointsProgressBarText'"));
    target.mLimitedPointsProgressBar = Finder.a((View) finder.a(source, 2131689924, "field 'mLimitedPointsProgressBar'"));
    target.titlepointsclub = Finder.a((View) finder.a(source, 2131689910, "field 'titlepointsclub'"));
    target.mTotalPointsViewProgressBar = Finder.a((View) finder.a(source, 2131689913, "field 'mTotalPointsViewProgressBar'"));
    target.mRegularPointsViewProgressBar = Finder.a((View) finder.a(source, 2131689917, "field 'mRegularPointsViewProgressBar'"));
    target.mLimitedPointsViewProgressBar = Finder.a((View) finder.a(source, 2131689923, "field 'mLimitedPointsViewProgressBar'"));
    view = (View) finder.a(source, 2131689920, "method 'regularPointsClicked'");
    // Each handler is wrapped in DebouncingOnClickListener, which ignores repeat taps until it
    // re-enables itself, so a double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.regularPointsClicked();
      }
    });
    view = (View) finder.a(source, 2131689926, "method 'limitedPointsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.limitedPointsClicked();
      }
    });
    view = (View) finder.a(source, 2131689927, "method 'recentActivityClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.recentActivityClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the ten fields assigned in bind, so the fragment keeps no references to these
    // views after unbind.
    target.mTotalPointsView = null;
    target.mRegularPointsView = null;
    target.mLimitedPointsView = null;
    target.mTotalPointsProgressBarText = null;
    target.mRegularPointsProgressBarText = null;
    target.mLimitedPointsProgressBar = null;
    target.titlepointsclub = null;
    target.mTotalPointsViewProgressBar = null;
    target.mRegularPointsViewProgressBar = null;
    target.mLimitedPointsViewProgressBar = null;
  }
}
