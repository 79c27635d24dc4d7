/*
 * Concrete ThumbnailBinding that binds no data: it hands its three views to the base. dirtyFlags
 * is set by invalidateAll, tested by hasPendingBindings and zeroed by executeBindings, with no
 * view writes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.valvilio.shopping.R;

public final class ThumbnailCardBinding extends ThumbnailBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    // Four view ids map to slots 1 to 4; the first key is the R.id.list constant.
    viewIds.put(R.id.list, 1);
    viewIds.put(2131296812, 2);
    viewIds.put(2131296712, 3);
    viewIds.put(2131296711, 4);
  }

  public ThumbnailCardBinding(DataBindingComponent _bindingComponent, View root, ImageView image,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, root, image, titleText, subtitleText);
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
    // No observable fields exist, so field changes never mark this binding dirty.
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
