/*
 * Looks up the scanning screen's views inside a root view and stores them in the activity's
 * fields, then clears those fields again in unbind. The constructor must run on the UI thread once
 * the layout holding these IDs is in place, and unbind may run only once per binding.
 */
package tw.com.valvilio.rakuemon.scanning;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import tw.com.valvilio.rakuemon.R;

public class ScanningActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; a null target marks the binding as cleared.
   */
  public ScanningActivity target;

  @UiThread
  public ScanningActivity_ViewBinding(ScanningActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when source has no view with that
    // ID or the view is not of the stated class, so a layout missing any of these six views fails
    // here rather than at first use.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myAwesomeToolbar = Utils.findRequiredViewAsType(source, R.id.my_awesome_toolbar, "field 'myAwesomeToolbar'", AppBarLayout.class);
    target.zxingBarcodeScanner = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'zxingBarcodeScanner'", DecoratedBarcodeView.class);
    target.txtTimeFinish = Utils.findRequiredViewAsType(source, R.id.txt_timeFinish, "field 'txtTimeFinish'", TextView.class);
    target.txtTimeCountDownTimer = Utils.findRequiredViewAsType(source, R.id.txt_timeCountDownTimer, "field 'txtTimeCountDownTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.myAwesomeToolbar = null;
    target.zxingBarcodeScanner = null;
    target.txtTimeFinish = null;
    target.txtTimeCountDownTimer = null;
  }
}
