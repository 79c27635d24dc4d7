package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Single-TextView binding with no expressions; only the rebind flag is kept.
 */
public final class SingleTextBinding extends TextBinding {
    public long dirtyFlags;

    public SingleTextBinding(T1.d_2 bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
            // Only the 0x1 flag is used; g() reports it until d() clears it.
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        // Nothing observed, so notifications never cause a rebind.
        return false;
    }
}
