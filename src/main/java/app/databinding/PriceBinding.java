/*
 * Concrete binding for the order summary layout with no bound expressions. executeBindings only
 * clears the dirty flag. invalidateAll sets it and requests a rebind, so hasPendingBindings
 * reports true until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class PriceBinding extends OrderSummaryBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131296721, 1);
        VIEW_IDS.put(2131296794, 2);
        VIEW_IDS.put(2131296793, 3);
        VIEW_IDS.put(2131297275, 4);
        VIEW_IDS.put(2131297278, 5);
    }

    public long mDirtyFlags;

    public PriceBinding(final DataBindingComponent component, final View root,
            final TextView itemsCountValue,
            final TextView discountAccountDescription, final TextView orderTotalDescription,
            final TextView orderTotalValue, final LinearLayout mboundView2,
            final TextView discountAccountValue) {
        // The constructor does not call invalidateAll, so the flag stays 0 and no pass is pending
        // until something invalidates the binding.
        super(component, root, itemsCountValue, discountAccountDescription, orderTotalDescription,
                orderTotalValue, mboundView2, discountAccountValue);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable slots exist, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }
}
