/*
 * Binding with no variables that only tracks whether a rebind was requested: invalidateAll sets
 * the single dirty flag and asks for a rebind, executeBindings clears it without touching any
 * view, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class ActionRowBindingImpl extends ErrorBinding {

    /**
     * Maps four view resource ids to the binding slot numbers 1 to 4.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long mDirtyFlags;


    static {
        VIEW_ID_MAP.put(2131296439, 1);
        VIEW_ID_MAP.put(2131296412, 2);
        VIEW_ID_MAP.put(2131296990, 3);
        VIEW_ID_MAP.put(2131296445, 4);
    }


    public ActionRowBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 1 is the only flag value this class
            // ever uses.
            this.mDirtyFlags = 1;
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
