/*
 * Finds the views of one row layout and stores them in the fields of a
 * TotalItemListAdapter.ViewHolder, then clears them again on request. The constructor looks up
 * each view once under the given root. unbind drops the holder reference and every view field, so
 * the holder no longer keeps the row's views. A second unbind call throws instead of clearing
 * twice.
 */
package tw.com.valvilio.rakuemon.pocket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tw.com.valvilio.rakuemon.R;

/**
 * Implements Butter Knife's Unbinder, so whoever keeps this object can release the bindings by
 * calling unbind.
 */
public class TotalItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, and that is how a repeated call
   * is detected.
   */
  public TotalItemListAdapter.ViewHolder target;

  @UiThread
  public TotalItemListAdapter$ViewHolder_ViewBinding(TotalItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field text only names the field in the error raised when a required view is missing from the
    // layout.
    target.imgItemUrl = Utils.findRequiredViewAsType(source, R.id.img_item_url, "field 'imgItemUrl'", ImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txt_itemName, "field 'txtItemName'", TextView.class);
    target.txtItemDifference = Utils.findRequiredViewAsType(source, R.id.txt_itemDifference, "field 'txtItemDifference'", TextView.class);
    target.txtItemDifferenceTotal = Utils.findRequiredViewAsType(source, R.id.txt_itemDifferenceTotal, "field 'txtItemDifferenceTotal'", TextView.class);
    target.txtItemQuantity = Utils.findRequiredViewAsType(source, R.id.txt_itemQuantity, "field 'txtItemQuantity'", TextView.class);
    // The include containers are stored as plain View, so any view type under these ids fits; only
    // their visibility and listeners are used directly.
    target.includeFrameGift = Utils.findRequiredView(source, R.id.include_frame_gift, "field 'includeFrameGift'");
    target.includeFramePresent = Utils.findRequiredView(source, R.id.include_frame_present, "field 'includeFramePresent'");
    target.txtGiver = Utils.findRequiredViewAsType(source, R.id.txt_giver, "field 'txtGiver'", TextView.class);
    target.includeItemEndDate = Utils.findRequiredView(source, R.id.include_itemEndDate, "field 'includeItemEndDate'");
    target.includeAvailableTimeOrPolicyExpirationDate = Utils.findRequiredView(source, R.id.include_availableTimeOrPolicyExpirationDate, "field 'includeAvailableTimeOrPolicyExpirationDate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalItemListAdapter.ViewHolder target = this.target;
    // The holder is read into a local before the field is nulled, so the clearing below still
    // reaches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItemUrl = null;
    target.imgStatus = null;
    target.txtItemName = null;
    target.txtItemDifference = null;
    target.txtItemDifferenceTotal = null;
    target.txtItemQuantity = null;
    target.includeFrameGift = null;
    target.includeFramePresent = null;
    target.txtGiver = null;
    target.includeItemEndDate = null;
    target.includeAvailableTimeOrPolicyExpirationDate = null;
  }
}
