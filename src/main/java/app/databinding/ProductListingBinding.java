/*
 * Binding for a side-by-side pair of included card layouts; it binds no data of its own and
 * delegates to the two CardBinding children. invalidateAll marks this binding and invalidates both
 * children, and hasPendingBindings is true if it or either child is dirty. executeBindings clears
 * its own flags and then runs each child's pending bindings. A change reported by the child in
 * observable slot 0 or 1 sets bit 0x1 or 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProductListingBinding extends SplitBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIds;

  static {
    // Five binding slots: the view in slot 1 includes the same layout twice, filling slots 2 and
    // 3, and one more view id maps to slot 4.
    includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    String[] layouts = {"layout_product_listing", "layout_product_listing"};
    includedLayouts.setIncludes(1, layouts, new int[] {2, 3}, new int[] {2131493020, 2131493020});
    viewIds = new SparseIntArray();
    viewIds.put(2131296709, 4);
  }

  public long dirtyFlags;

  public ProductListingBinding(DataBindingComponent _bindingComponent, View root, CardBinding left,
      CardBinding right) {
    super(_bindingComponent, root, left, right);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    left.invalidateAll();
    right.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeLeft((CardBinding) object, fieldId);
      }
      case 1: {
        return onChangeRight((CardBinding) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeLeft(final CardBinding Left, final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeRight(final CardBinding Right, final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The children are checked after this binding's lock is released, so that lock is never held
    // while a child's state is read.
    if (left.hasPendingBindings()) {
      return true;
    }
    if (right.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    left.executePendingBindings();
    right.executePendingBindings();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
