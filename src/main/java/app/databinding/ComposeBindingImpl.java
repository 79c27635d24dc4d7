/*
 * Concrete binding for a layout hosting one ComposeView. It has no variables or observed fields,
 * so its bind pass only clears the dirty flag, and any Compose content is set on the view by other
 * code.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeBindingImpl extends ComposeBinding {
    /**
     * Bit 0x1 means invalidateAll requested a rebind, and zero means nothing is pending. The field
     * starts at 0, so a fresh instance reports no pending bindings.
     */
    public long dirtyFlags;

    public ComposeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ComposeView composeView) {
        super(bindingComponent, root, composeView);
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
