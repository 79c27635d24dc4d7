/*
 * Fills a promoted-app holder with a FadeInNetworkImageView for the logo and two TextViews for the
 * app's name and description. reset sets all three back to null so the holder releases the row's
 * views.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public class RakutenAppFragment$Holder$$ViewInjector<T extends RakutenAppFragment.Holder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.promos_icon, "field 'appLogo'");
    target.appLogo = (FadeInNetworkImageView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.promos_app_name, "field 'appName'");
    target.appName = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.promos_app_desc, "field 'appDesc'");
    target.appDesc = (TextView) ButterKnife.Finder.a(view);
  }

  @Override public void reset(T target) {
    target.appLogo = null;
    target.appName = null;
    target.appDesc = null;
  }
}
