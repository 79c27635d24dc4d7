/*
 * Binds the no-search scanning screen's views, including a ClearableEditText and its
 * TextInputLayout, into the activity's fields. Taps on the exchange-code button go to the
 * activity's no-argument onViewClicked. Unbind nulls those fields and detaches the listener
 * through the view reference kept here. The constructor must run on the UI thread after the layout
 * is inflated, and unbind may run only once.
 */
package tw.com.valvilio.rakuemon.scanning;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.utility.ClearableEditText;

public class ScanningNotSearchActivity_ViewBinding implements Unbinder {
  public ScanningNotSearchActivity target;

  /**
   * Stored apart from target.btnExchangeCode so unbind can still reach the view after the
   * activity's field has been nulled.
   */
  public View btnExchangeCodeView;

  @UiThread
  public ScanningNotSearchActivity_ViewBinding(final ScanningNotSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myAwesomeToolbar = Utils.findRequiredViewAsType(source, R.id.my_awesome_toolbar, "field 'myAwesomeToolbar'", AppBarLayout.class);
    target.txtBranchInfo = Utils.findRequiredViewAsType(source, R.id.txt_branchInfo, "field 'txtBranchInfo'", TextView.class);
    target.txtGetBranchCode = Utils.findRequiredViewAsType(source, R.id.txt_getBranchCode, "field 'txtGetBranchCode'", TextView.class);
    target.cEditForGetQrCode = Utils.findRequiredViewAsType(source, R.id.cEdit_forGetQrCode, "field 'cEditForGetQrCode'", ClearableEditText.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", TextInputLayout.class);
    target.txtTimeFinish = Utils.findRequiredViewAsType(source, R.id.txt_timeFinish, "field 'txtTimeFinish'", TextView.class);
    target.txtTimeCountDownTimer = Utils.findRequiredViewAsType(source, R.id.txt_timeCountDownTimer, "field 'txtTimeCountDownTimer'", TextView.class);
    // Found untyped first so the listener is attached to the same view that is then cast to Button
    // for the field; a missing view or a view that is not a Button throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_exchangeCode, "field 'btnExchangeCode' and method 'onViewClicked'");
    target.btnExchangeCode = Utils.castView(view, R.id.btn_exchangeCode, "field 'btnExchangeCode'", Button.class);
    btnExchangeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped and onViewClicked takes no argument; it fires only for
        // btn_exchangeCode, the one listener set here.
        target.onViewClicked();
      }
    });
    target.cLayoutNoSearch = Utils.findRequiredViewAsType(source, R.id.cLayout_no_search, "field 'cLayoutNoSearch'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningNotSearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.myAwesomeToolbar = null;
    target.txtBranchInfo = null;
    target.txtGetBranchCode = null;
    target.cEditForGetQrCode = null;
    target.accountLayout = null;
    target.txtTimeFinish = null;
    target.txtTimeCountDownTimer = null;
    target.btnExchangeCode = null;
    target.cLayoutNoSearch = null;

    // Detached after the fields are nulled; otherwise the listener's captured target would keep
    // routing taps into the activity after unbind.
    btnExchangeCodeView.setOnClickListener(null);
    btnExchangeCodeView = null;
  }
}
