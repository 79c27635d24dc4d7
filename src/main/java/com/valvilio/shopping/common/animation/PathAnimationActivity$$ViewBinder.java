/*
 * Binds seven views from the source to PathAnimationActivity's fields in bind and clears those
 * same seven fields in unbind.
 */
package com.valvilio.shopping.common.animation;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.ui.widget.customswipelayout.CircleImageView;

public class PathAnimationActivity$$ViewBinder<T extends PathAnimationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a resource id together with a field description string. The result is cast
   * to the field's declared type, so a view of another class raises a ClassCastException when bind
   * runs.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mWorldMap = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690327, "field 'mWorldMap'"));
    target.mGradient = (View) finder.a(source, 2131690331, "field 'mGradient'");
    target.dot1 = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690328, "field 'dot1'"));
    target.dot2 = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690329, "field 'dot2'"));
    target.mPlane = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690330, "field 'mPlane'"));
    target.mRakutenSpinner = (CircleImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690334, "field 'mRakutenSpinner'"));
    target.mRakutenLogoContainer = (View) finder.a(source, 2131690332, "field 'mRakutenLogoContainer'");
  }

  /**
   * Every field set in bind is nulled here so the activity stops holding the views; a field added
   * to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mWorldMap = null;
    target.mGradient = null;
    target.dot1 = null;
    target.dot2 = null;
    target.mPlane = null;
    target.mRakutenSpinner = null;
    target.mRakutenLogoContainer = null;
  }
}
