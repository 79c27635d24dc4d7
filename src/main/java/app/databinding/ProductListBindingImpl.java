/*
 * Concrete list binding with no variables. invalidateAll sets the one dirty bit and schedules a
 * rebind, and executeBindings only clears it. The two views arrive through the constructor, not
 * from a tree walk.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public final class ProductListBindingImpl extends ProductListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Uses the platform id android.R.id.list and places that view in slot 2.
        sViewsWithIds.put(android.R.id.list, 2);
    }

    public long dirtyFlags;

    public ProductListBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                  final ListView listView,
                                  final RakutenSwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, listView, swipeRefresh);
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
            // 1 is the only bit; any nonzero value reads as pending.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so changes are never handled here.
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
