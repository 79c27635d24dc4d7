/*
 * Concrete binding with no variables and no observed fields, so dirtyFlags alone drives it:
 * invalidateAll sets it, hasPendingBindings tests it for nonzero, and executeBindings zeroes it
 * without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.valvilio.shopping.R;

public final class PanelBinding extends BaseBinding {
  /**
   * Ten view ids mapped to slots 1 through 10; two keys are R.id constants and the rest are
   * literal ids.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(2131296399, 1);
    viewIds.put(2131296740, 2);
    viewIds.put(2131296682, 3);
    viewIds.put(2131296678, 4);
    viewIds.put(R.id.coordinator, 5);
    viewIds.put(2131296679, 6);
    viewIds.put(2131296755, 7);
    viewIds.put(2131296680, 8);
    viewIds.put(2131296943, 9);
    viewIds.put(R.id.imageView2, 10);
  }

  public PanelBinding(Object _bindingComponent, View root, int _localFieldCount) {
    super(_bindingComponent, root, _localFieldCount);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // A full rebind here is marked with bit 0x2, not 0x1; only a nonzero value matters to
      // hasPendingBindings.
      dirtyFlags = 0x2L;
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
