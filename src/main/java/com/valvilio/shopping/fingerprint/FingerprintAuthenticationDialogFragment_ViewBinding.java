/*
 * Binds the fingerprint dialog's icon, status text and cancel button from the inflated view, and
 * routes a cancel click to onCancelBtnClicked.
 */
package com.valvilio.shopping.fingerprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public class FingerprintAuthenticationDialogFragment_ViewBinding implements Unbinder {
  public View cancelButton;

  @UiThread
  public FingerprintAuthenticationDialogFragment_ViewBinding(
      final FingerprintAuthenticationDialogFragment target, View source) {
    target.mIcon = Utils.d(source, R.id.iv_fingerprint, "field 'mIcon'", ImageView.class);
    target.mStatusTextView = Utils.d(source, R.id.tv_fingerprint_status, "field 'mStatusTextView'",
        TextView.class);
    View view;
    view = Utils.c(source, R.id.btn_fingerprint_cancel, "field 'mCancelButton' and method 'onCancelBtnClicked'");
    target.mCancelButton = view;
    cancelButton = view;
    // A click on the cancel button calls the target's onCancelBtnClicked, which dismisses the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onCancelBtnClicked();
      }
    });
  }

  /**
   * Does nothing, so the bound fields and the click listener stay in place.
   */
  @Override
  public void unbind() {
  }
}
