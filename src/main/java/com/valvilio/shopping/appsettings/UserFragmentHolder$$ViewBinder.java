/*
 * Fills every view field of a UserFragmentHolder by looking each one up in source through the
 * finder, and clears the same fields again. bind must run before any of the holder's view fields
 * are read. unbind sets all 21 of them back to null, so the holder no longer refers to the views.
 * Each lookup passes the numeric id together with a quoted label that names the target field.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;

import butterknife.ButterKnife;

public class UserFragmentHolder$$ViewBinder<T extends UserFragmentHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Fields declared as plain View take the looked-up object directly. Fields of a narrower widget
   * type (TextView, RelativeLayout, ImageView, LinearLayout) take the result of
   * ButterKnife.Finder.a applied to it. The single local view is reused for every step, and each
   * step writes exactly one field.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, 2131690102, "field 'pointsViewContainer'");
    // pointsViewContainer is declared as View in the holder, so it is assigned without the extra
    // ButterKnife.Finder.a step.
    target.pointsViewContainer = view;
    view = (View) finder.a(source, 2131690103, "field 'more_label_total_point'");
    // moreLabelTotalPoint is a TextView in the holder, so the found view goes through
    // ButterKnife.Finder.a before assignment; the next fields through loggedInView follow the same
    // pattern.
    target.moreLabelTotalPoint = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690104, "field 'pointView'");
    target.pointView = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131689678, "field 'pointsText'");
    target.pointsText = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690105, "field 'pointsArrow'");
    target.pointsArrow = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131689854, "field 'name'");
    target.name = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690101, "field 'nameSuffix'");
    target.nameSuffix = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690113, "field 'wishlistLabel'");
    target.wishlistLabel = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690112, "field 'wishListLayout'");
    target.wishListLayout = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690106, "field 'myRakutenLayout'");
    target.myRakutenLayout = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690110, "field 'myCouponsLayout'");
    target.myCouponsLayout = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690115, "field 'myMessagesLayout'");
    target.myMessagesLayout = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690118, "field 'loggedOutView'");
    target.loggedOutView = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690098, "field 'loggedInView'");
    target.loggedInView = butterknife.ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131690107, "field 'myRakutenDivider'");
    // The divider fields below, like accountLayout and registerButton, are plain View fields, so
    // they are assigned straight from the lookup.
    target.myRakutenDivider = view;
    view = (View) finder.a(source, 2131690109, "field 'ordersDivider'");
    target.ordersDivider = view;
    view = (View) finder.a(source, 2131690111, "field 'couponsDivider'");
    target.couponsDivider = view;
    view = (View) finder.a(source, 2131690114, "field 'wishlistDivider'");
    target.wishlistDivider = view;
    view = (View) finder.a(source, 2131690116, "field 'messagesDivider'");
    target.messagesDivider = view;
    view = (View) finder.a(source, 2131690117, "field 'accountLayout'");
    target.accountLayout = view;
    view = (View) finder.a(source, 2131690120, "field 'registerButton'");
    target.registerButton = view;
  }

  /**
   * Clears the same 21 fields that bind sets, in the same order. A field added to bind needs a
   * matching line here, or the holder keeps a reference to that view after unbinding.
   */
  public void unbind(T target) {
    target.pointsViewContainer = null;
    target.moreLabelTotalPoint = null;
    target.pointView = null;
    target.pointsText = null;
    target.pointsArrow = null;
    target.name = null;
    target.nameSuffix = null;
    target.wishlistLabel = null;
    target.wishListLayout = null;
    target.myRakutenLayout = null;
    target.myCouponsLayout = null;
    target.myMessagesLayout = null;
    target.loggedOutView = null;
    target.loggedInView = null;
    target.myRakutenDivider = null;
    target.ordersDivider = null;
    target.couponsDivider = null;
    target.wishlistDivider = null;
    target.messagesDivider = null;
    target.accountLayout = null;
    target.registerButton = null;
  }
}
