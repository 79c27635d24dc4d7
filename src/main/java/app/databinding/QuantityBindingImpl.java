package app.databinding;

import android.view.View;

import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

/**
 * Binding with no variables; only a rebind-all flag is tracked.
 */
public final class QuantityBindingImpl extends QuantityBinding {

    public long mDirtyFlags;


    public QuantityBindingImpl(T1.d_2 bindingComponent, View root, QuantityAdjustView quantity) {
        super(bindingComponent, root, quantity);
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void i() {
        synchronized (this) {
            // Bit 1 means a full rebind is pending.
            this.mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean l(int i, int i2, Object obj) {
        return false;
    }
}
