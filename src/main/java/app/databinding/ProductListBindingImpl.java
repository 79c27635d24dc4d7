package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

/**
 * List binding with no expressions; the views are only looked up.
 */
public final class ProductListBindingImpl extends ProductListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Uses the platform list id so the ListView stays addressable by that id.
        sViewsWithIds.put(android.R.id.list, 2);
    }

    public long dirtyFlags;

    public ProductListBindingImpl(final T1.d_2 bindingComponent, final View root,
                                  final ListView listView,
                                  final RakutenSwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, listView, swipeRefresh);
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void i() {
        synchronized (this) {
            // Only one bit exists here, the invalidate-all flag.
            dirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean l(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
