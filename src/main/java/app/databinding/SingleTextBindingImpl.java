/*
 * Concrete SingleTextBinding2 with nothing to bind: invalidateAll sets flag 1 and requests a
 * rebind, executeBindings only clears the flag, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public final class SingleTextBindingImpl extends SingleTextBinding2 {

    public long mDirtyFlags;


    /**
     * The constructor neither maps views nor invalidates, so mDirtyFlags starts at 0.
     */
    public SingleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView singleText) {
        super(bindingComponent, root, singleText);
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
        // Any id is reported as set and the value is dropped, since there are no variables.
        boolean variableSet = true;
        return variableSet;
    }
}
