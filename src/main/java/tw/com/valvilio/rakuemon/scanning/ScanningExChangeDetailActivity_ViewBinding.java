/*
 * Binds the exchange-detail screen's views from a root view into the activity's fields. It routes
 * clicks on the clear button and on the exchange row to the activity's onViewClicked, passing the
 * clicked view so one handler serves both. The constructor also keeps its own references to those
 * two clickable views so that unbind can detach their listeners after nulling every bound field.
 * Construction belongs on the UI thread after the layout is inflated, and unbind may run only
 * once.
 */
package tw.com.valvilio.rakuemon.scanning;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.valvilio.rakuemon.R;

public class ScanningExChangeDetailActivity_ViewBinding implements Unbinder {
  public ScanningExChangeDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view, because the activity's btnClear
   * field is nulled before the listeners are detached.
   */
  public View btnClearView;

  public View lLayoutExChangeView;

  @UiThread
  public ScanningExChangeDetailActivity_ViewBinding(final ScanningExChangeDetailActivity target,
      View source) {
    this.target = target;

    // Reused for both clickable views: each is first found untyped so the listener can be attached
    // to it, then cast to the type of the activity's field.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myAwesomeToolbar = Utils.findRequiredViewAsType(source, R.id.my_awesome_toolbar, "field 'myAwesomeToolbar'", AppBarLayout.class);
    target.txtTimeFinish = Utils.findRequiredViewAsType(source, R.id.txt_timeFinish, "field 'txtTimeFinish'", TextView.class);
    target.txtTimeCountDownTimer = Utils.findRequiredViewAsType(source, R.id.txt_timeCountDownTimer, "field 'txtTimeCountDownTimer'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_OrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shopName, "field 'txtShopName'", TextView.class);
    target.txtShopBranchName = Utils.findRequiredViewAsType(source, R.id.txt_shopBranchName, "field 'txtShopBranchName'", TextView.class);
    target.txtTotalTopCount = Utils.findRequiredViewAsType(source, R.id.txt_totalTopCount, "field 'txtTotalTopCount'", TextView.class);
    target.rLayoutTop = Utils.findRequiredViewAsType(source, R.id.rLayout_Top, "field 'rLayoutTop'", RelativeLayout.class);
    target.rlrWaitingExchangeDetail = Utils.findRequiredViewAsType(source, R.id.rlr_WaitingExchangeDetail, "field 'rlrWaitingExchangeDetail'", RecyclerView.class);
    target.txtTotalCount = Utils.findRequiredViewAsType(source, R.id.txt_TotalCount, "field 'txtTotalCount'", TextView.class);
    target.txtTotalDifferencePrice = Utils.findRequiredViewAsType(source, R.id.txt_TotalDifferencePrice, "field 'txtTotalDifferencePrice'", TextView.class);
    target.lLayoutBottom = Utils.findRequiredViewAsType(source, R.id.lLayout_Bottom, "field 'lLayoutBottom'", LinearLayout.class);
    target.netScrollView = Utils.findRequiredViewAsType(source, R.id.netScrollView, "field 'netScrollView'", NestedScrollView.class);
    // The description names both the field and the method, so the error for a missing view shows
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    btnClearView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after an
    // accepted click, so rapid repeat taps are dropped instead of each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is the tapped view, so the activity can branch on its ID to tell btn_clear
        // from lLayout_exChange.
        target.onViewClicked(clickedView);
      }
    });
    target.txtTotalCountBottom = Utils.findRequiredViewAsType(source, R.id.txt_TotalCount_bottom, "field 'txtTotalCountBottom'", TextView.class);
    target.txtItemTotalDifferencePriceBottom = Utils.findRequiredViewAsType(source, R.id.txt_itemTotalDifferencePrice_bottom, "field 'txtItemTotalDifferencePriceBottom'", TextView.class);
    target.lLayoutExChangeChild = Utils.findRequiredViewAsType(source, R.id.lLayout_exChangeChild, "field 'lLayoutExChangeChild'", LinearLayout.class);
    target.txtExChange = Utils.findRequiredViewAsType(source, R.id.txt_exChange, "field 'txtExChange'", TextView.class);
    // The same onViewClicked handles this row. Both listeners capture the final target parameter
    // rather than this.target, so they can still reach the activity after unbind nulls the field;
    // that is why unbind also removes the listeners.
    view = Utils.findRequiredView(source, R.id.lLayout_exChange, "field 'lLayoutExChange' and method 'onViewClicked'");
    target.lLayoutExChange = Utils.castView(view, R.id.lLayout_exChange, "field 'lLayoutExChange'", LinearLayout.class);
    lLayoutExChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lLayoutBottomBtn = Utils.findRequiredViewAsType(source, R.id.lLayout_bottomBtn, "field 'lLayoutBottomBtn'", LinearLayout.class);
    // Bound as a plain View with no cast, since the field asks only for the base type.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningExChangeDetailActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.myAwesomeToolbar = null;
    target.txtTimeFinish = null;
    target.txtTimeCountDownTimer = null;
    target.txtOrderDate = null;
    target.txtShopName = null;
    target.txtShopBranchName = null;
    target.txtTotalTopCount = null;
    target.rLayoutTop = null;
    target.rlrWaitingExchangeDetail = null;
    target.txtTotalCount = null;
    target.txtTotalDifferencePrice = null;
    target.lLayoutBottom = null;
    target.netScrollView = null;
    target.btnClear = null;
    target.txtTotalCountBottom = null;
    target.txtItemTotalDifferencePriceBottom = null;
    target.lLayoutExChangeChild = null;
    target.txtExChange = null;
    target.lLayoutExChange = null;
    target.lLayoutBottomBtn = null;
    target.viewBottom = null;

    // Clearing the listeners drops the views' hold on the anonymous listeners and, through their
    // captured target, on the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    lLayoutExChangeView.setOnClickListener(null);
    lLayoutExChangeView = null;
  }
}
