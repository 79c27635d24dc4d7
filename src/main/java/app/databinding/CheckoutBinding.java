/*
 * Concrete binding over the ToolbarBinding views that binds no data. Its constructor passes all
 * eleven views straight up. dirtyFlags is set to 0x1 by invalidateAll, reported by
 * hasPendingBindings and zeroed by executeBindings without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class CheckoutBinding extends ToolbarBinding {
  /**
   * Nine view ids, each mapped to a distinct slot from 3 to 11; no entry targets slots 0 to 2.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(2131296571, 3);
    viewIds.put(2131296566, 4);
    viewIds.put(2131296476, 5);
    viewIds.put(2131296570, 6);
    viewIds.put(2131296572, 7);
    viewIds.put(2131296568, 8);
    viewIds.put(2131296472, 9);
    viewIds.put(2131296531, 10);
    viewIds.put(2131296567, 11);
  }

  public CheckoutBinding(DataBindingComponent _bindingComponent, View root, Button submitButton,
      TextView titleText, TextView priceText, TextView subtitleText, TextView statusText,
      TextView detailText, LinearLayout actionRow, TextView badgeText, TextView countText,
      TextView noteText, FrameLayout container) {
    // Argument order must match the ToolbarBinding constructor exactly. Most of the eleven views
    // are TextViews, so swapping two of them would still compile but bind the wrong views.
    super(_bindingComponent, root, submitButton, titleText, priceText, subtitleText, statusText,
        detailText, actionRow, badgeText, countText, noteText, container);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
