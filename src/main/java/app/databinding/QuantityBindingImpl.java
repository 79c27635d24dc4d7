/*
 * Concrete QuantityBinding with nothing to bind: flag 1 from invalidateAll marks a pending pass,
 * executeBindings clears it, and setVariable accepts any id without storing it.
 */
package app.databinding;

import android.view.View;

import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

public final class QuantityBindingImpl extends QuantityBinding {

    public long mDirtyFlags;


    /**
     * The view is passed in ready-made; the flag stays 0 after construction because invalidateAll
     * is not called here.
     */
    public QuantityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, QuantityAdjustView quantity) {
        super(bindingComponent, root, quantity);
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
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No local fields are observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
