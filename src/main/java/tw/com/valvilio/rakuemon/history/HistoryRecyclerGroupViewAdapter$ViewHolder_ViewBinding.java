/*
 * Attaches a history row's ViewHolder to the views of its inflated layout and detaches it again.
 * The constructor looks up thirteen views under the row's root view by resource ID and stores
 * each, cast to its expected widget type, in the matching holder field. unbind then drops the
 * stored target and sets all thirteen fields back to null.
 */
package tw.com.valvilio.rakuemon.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tw.com.valvilio.rakuemon.R;

public class HistoryRecyclerGroupViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value means the bindings were already
   * cleared.
   */
  public HistoryRecyclerGroupViewAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call throws if its ID is missing under source or the view has
   * another type; the quoted field name is used in that error message. So every ID listed here
   * must exist in the row layout.
   */
  @UiThread
  public HistoryRecyclerGroupViewAdapter$ViewHolder_ViewBinding(
      HistoryRecyclerGroupViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_OrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shopName, "field 'txtShopName'", TextView.class);
    target.txtShopBranchName = Utils.findRequiredViewAsType(source, R.id.txt_shopBranchName, "field 'txtShopBranchName'", TextView.class);
    target.txtGiverName = Utils.findRequiredViewAsType(source, R.id.txt_giverName, "field 'txtGiverName'", TextView.class);
    target.txtTitleTotalCount = Utils.findRequiredViewAsType(source, R.id.txt_TitleTotalCount, "field 'txtTitleTotalCount'", TextView.class);
    target.txtExchangedDifferentPriceOrPresentStauts = Utils.findRequiredViewAsType(source, R.id.txt_exchangedDifferentPriceOrPresentStauts, "field 'txtExchangedDifferentPriceOrPresentStauts'", TextView.class);
    target.imageIndicator = Utils.findRequiredViewAsType(source, R.id.image_indicator, "field 'imageIndicator'", ImageView.class);
    target.rLayoutTop = Utils.findRequiredViewAsType(source, R.id.rLayout_Top, "field 'rLayoutTop'", RelativeLayout.class);
    target.rlrHistoryChild = Utils.findRequiredViewAsType(source, R.id.rlr_historyChild, "field 'rlrHistoryChild'", RecyclerView.class);
    target.txtTotalCount = Utils.findRequiredViewAsType(source, R.id.txt_TotalCount, "field 'txtTotalCount'", TextView.class);
    target.txtTotalDifferencePrice = Utils.findRequiredViewAsType(source, R.id.txt_TotalDifferencePrice, "field 'txtTotalDifferencePrice'", TextView.class);
    target.lLayoutBottom = Utils.findRequiredViewAsType(source, R.id.lLayout_Bottom, "field 'lLayoutBottom'", LinearLayout.class);
    target.cViewHistory = Utils.findRequiredViewAsType(source, R.id.cViewHistory, "field 'cViewHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecyclerGroupViewAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws here, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so any later call hits the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.txtOrderDate = null;
    target.txtShopName = null;
    target.txtShopBranchName = null;
    target.txtGiverName = null;
    target.txtTitleTotalCount = null;
    target.txtExchangedDifferentPriceOrPresentStauts = null;
    target.imageIndicator = null;
    target.rLayoutTop = null;
    target.rlrHistoryChild = null;
    target.txtTotalCount = null;
    target.txtTotalDifferencePrice = null;
    target.lLayoutBottom = null;
    target.cViewHistory = null;
  }
}
