/*
 * Binds the refreshing flag to the visibility of the empty view and the list. setRefreshing or
 * setVariable sets bit 0x1 and requests a rebind. executeBindings then passes setVisible the flag
 * for the list and its negation for the empty view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

import bindingadapters.ViewBindingAdapters;

import androidx.databinding.DataBindingComponent;

public final class SwipeRefreshBinding extends SwipeListBinding {

    /**
     * Bits: 0x1 refreshing changed, 0x2 full refresh. The field starts at 0 because the
     * constructor does not invalidate.
     */
    public long mDirtyFlags;

    public SwipeRefreshBinding(final DataBindingComponent component, final View root,
            final TextView textView, final RecyclerView recyclerView,
            final RakutenSwipeRefreshLayout swipeRefreshLayout) {
        super(component, root, textView, recyclerView, swipeRefreshLayout);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean refreshing = this.refreshing;
        // Example: setRefreshing(true) leaves 0x1, so notRefreshing is false; setVisible gets
        // false for the empty view and true for the list. Passing false gives the opposite values.
        long refreshingFlags = dirtyFlags & 0x3L;
        // read !refreshing
        boolean notRefreshing = refreshingFlags != 0L ? !refreshing : false;

        if (refreshingFlags != 0L) {
            ViewBindingAdapters.setVisible(emptyView, notRefreshing);
            ViewBindingAdapters.setVisible(listView, refreshing);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 11 is the refreshing variable id, the same id that setVariable matches.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            // The cast unboxes, so a null variable throws NullPointerException and a non-Boolean
            // throws ClassCastException.
            setRefreshing((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
