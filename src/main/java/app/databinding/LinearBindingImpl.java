/*
 * Concrete linear-layout binding without variables. A binding pass only clears the dirty flags
 * that invalidateAll set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearBindingImpl extends LinearBinding {

    public long dirtyFlags;

    public LinearBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                             final LinearLayout linearLayout) {
        super(bindingComponent, root, linearLayout);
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
            // 2 marks everything dirty; hasPendingBindings stays true until executeBindings resets
            // the flags to 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields are registered, so every change notification is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
