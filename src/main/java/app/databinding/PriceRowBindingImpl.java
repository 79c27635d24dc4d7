/*
 * Concrete row binding with no variables, so a binding pass only clears the dirty flag that
 * invalidateAll set. Its constructor receives the views ready-made and passes them up to the
 * abstract class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PriceRowBindingImpl extends PriceRowBinding {

    /**
     * Nine view ids paired with slots 1 through 9; slot 0 is not assigned here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297137, 1);
        sViewsWithIds.put(2131297136, 2);
        sViewsWithIds.put(2131297135, 3);
        sViewsWithIds.put(2131297134, 4);
        sViewsWithIds.put(2131297133, 5);
        sViewsWithIds.put(2131297132, 6);
        sViewsWithIds.put(2131297130, 7);
        sViewsWithIds.put(2131297129, 8);
        sViewsWithIds.put(2131297131, 9);
    }

    public long dirtyFlags;

    public PriceRowBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                               final TextView labelText, final LinearLayout firstRow,
                               final ImageView iconView, final TextView firstValue,
                               final LinearLayout secondRow, final TextView secondValue,
                               final LinearLayout thirdRow, final TextView thirdValue,
                               final LinearLayout fourthRow) {
        super(bindingComponent, root, labelText, firstRow, iconView, firstValue, secondRow,
                secondValue, thirdRow, thirdValue, fourthRow);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings take.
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
            // 1 is the single invalidate-all bit.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so any field change is ignored and reported as not handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag under the lock, so hasPendingBindings, which reads it under the same
        // lock, then reports false.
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
