package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Linear layout binding with no expressions.
 */
public final class LinearBindingImpl extends LinearBinding {

    public long dirtyFlags;

    public LinearBindingImpl(final T1.d_2 bindingComponent, final View root,
                             final LinearLayout linearLayout) {
        super(bindingComponent, root, linearLayout);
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
            // Invalidate-all is bit 1; a pass only clears it.
            dirtyFlags = 2;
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
