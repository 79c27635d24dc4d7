/*
 * Concrete binding with no variables and no observed fields, so dirtyFlags is its only state:
 * invalidateAll sets it, hasPendingBindings tests it for nonzero, and executeBindings zeroes it
 * without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class ButtonBarBinding extends SimpleBinding {
  /**
   * Maps a single view id to slot 1.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(2131296787, 1);
  }

  public ButtonBarBinding(Object _bindingComponent, View root, int _localFieldCount) {
    super(_bindingComponent, root, _localFieldCount);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 marks a full rebind; any nonzero value makes hasPendingBindings report true.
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
