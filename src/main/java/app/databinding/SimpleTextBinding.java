/*
 * Concrete binding over BaseBinding2 with no variables or observed fields. executeBindings only
 * clears the pending flag, and the view-id table maps two ids to slots 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class SimpleTextBinding extends BaseBinding2 {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131297453, 1);
        sViewIds.put(2131297171, 2);
    }
    /**
     * 0 when idle. invalidateAll sets 0x1, so hasPendingBindings reports true until the next bind
     * pass.
     */
    public long dirtyFlags;

    /**
     * The local field count passes through unchanged; onFieldChange here reports no change for any
     * field.
     */
    public SimpleTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
