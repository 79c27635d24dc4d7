/*
 * Concrete drawer binding with no variables and no observed fields, so a binding pass only clears
 * the dirty flags. invalidateAll marks everything dirty and schedules a rebind. executeBindings
 * then resets the flags, and after that hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import com.valvilio.shopping.R;

public final class DrawerBindingImpl extends DrawerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.value2, 1);
        sViewsWithIds.put(2131296372, 2);
        sViewsWithIds.put(2131297290, 3);
        sViewsWithIds.put(2131297279, 4);
    }

    public long dirtyFlags;

    public DrawerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                             final DrawerLayout drawerLayout) {
        super(bindingComponent, root, drawerLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
        // concurrent update is seen whole.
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
            // 2 is the invalidate-all bit. Any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views depend on a variable, so clearing the flags is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
