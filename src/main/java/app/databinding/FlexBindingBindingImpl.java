/*
 * Concrete flexbox binding with no variables. invalidateAll sets the single dirty bit and
 * schedules a rebind, and executeBindings only clears that bit, so the binding never changes the
 * layout itself.
 */
package app.databinding;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexBindingBindingImpl extends FlexBindingBinding {

    public long dirtyFlags;

    public FlexBindingBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                  final FlexboxLayout flexLayout) {
        super(bindingComponent, root, flexLayout);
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
            // 1 is the only bit; this layout has no variables to mark separately.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so no change is ever reported as handled.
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
