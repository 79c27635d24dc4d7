/*
 * Concrete binding for the single-container layout. It binds nothing, so the bind pass only clears
 * the pending flag.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearLayoutHolderBinding extends LinearLayoutBinding {
    /**
     * invalidateAll sets 0x1 to mark a pending rebind; the field starts at 0.
     */
    public long dirtyFlags;

    public LinearLayoutHolderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            LinearLayoutCompat container) {
        super(bindingComponent, root, container);
    }

    @Override
    public final void executeBindings() {
        // Flag updates are synchronized on the binding, so an invalidateAll on another thread
        // cannot interleave with the clear.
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
