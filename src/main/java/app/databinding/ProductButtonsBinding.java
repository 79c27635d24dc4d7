/*
 * Concrete binding for the product buttons layout that binds no expressions. It passes the bottom
 * view, the image and the cart and buy buttons to its base. executeBindings only clears the flag,
 * and invalidateAll sets it and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public final class ProductButtonsBinding extends ProductButtonsBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131296375, 1);
        VIEW_IDS.put(2131297412, 2);
        VIEW_IDS.put(2131297404, 3);
        VIEW_IDS.put(2131296521, 4);
        VIEW_IDS.put(2131296426, 5);
        VIEW_IDS.put(2131297205, 6);
        VIEW_IDS.put(2131296937, 7);
        VIEW_IDS.put(2131296538, 8);
        VIEW_IDS.put(2131296537, 9);
    }

    public long mDirtyFlags;

    public ProductButtonsBinding(final DataBindingComponent component, final View root,
            final View bottomView, final ImageView imageView,
            final Button cartButton, final Button buyButton) {
        // There is no invalidateAll call here, so hasPendingBindings returns false until a rebind
        // is requested.
        super(component, root, bottomView, imageView, cartButton, buyButton);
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
        // Returns false because nothing is observed, so no change can request a rebind.
        return false;
    }
}
