/*
 * Concrete binding for a container with title and subtitle TextViews. It has no variables or
 * observed fields, so its bind pass only resets the dirty flag, and hasPendingBindings turns true
 * only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding extends LinearTextsBinding {
    /**
     * Maps three view ids to binding slots 1 to 3; the table is filled once when the class loads.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131296551, 1);
        sViewIds.put(2131296565, 2);
        sViewIds.put(2131296426, 3);
    }
    /**
     * Pending-rebind bits: invalidateAll sets 0x1 and executeBindings clears it.
     */
    public long dirtyFlags;

    public LinearTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            LinearLayout container, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, container, titleText, subtitleText);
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

    /**
     * Marks everything dirty and asks the base class to schedule executeBindings, which then runs
     * on a later frame unless executePendingBindings forces it.
     */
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
