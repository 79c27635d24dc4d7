package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Binding with one static text view; only the rebind-all flag exists.
 */
public final class SingleTextBindingImpl extends SingleTextBinding2 {

    public long mDirtyFlags;


    public SingleTextBindingImpl(T1.d_2 bindingComponent, View root, TextView singleText) {
        super(bindingComponent, root, singleText);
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
            // Bit 1 marks a pending full rebind.
            this.mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean l(int i, int i2, Object obj) {
        return false;
    }
}
