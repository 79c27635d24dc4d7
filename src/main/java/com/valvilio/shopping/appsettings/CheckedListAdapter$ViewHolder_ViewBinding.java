/*
 * Fills a ViewHolder's check and name fields from the source view when constructed. unbind() sets
 * both back to null, so the holder must not be used after unbinding.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckedListAdapter$ViewHolder target;

  @UiThread
  public CheckedListAdapter$ViewHolder_ViewBinding(CheckedListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.check = Utils.d(source, 2131296490, "field 'check'", ImageView.class);
    target.name = Utils.d(source, 2131296879, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    // Drops the holder's view references so it no longer keeps them alive.
    target.check = null;
    target.name = null;
  }
}
