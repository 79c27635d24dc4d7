package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Binding for a lone container with no bound expressions.
 */
public final class LinearLayoutHolderBinding extends LinearLayoutBinding {
    public long dirtyFlags;

    public LinearLayoutHolderBinding(T1.d_2 bindingComponent, View root,
            LinearLayoutCompat container) {
        super(bindingComponent, root, container);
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
            // Sets the only flag; n() then schedules execution, which simply clears it.
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        // No local fields exist, so every change notification is ignored.
        return false;
    }
}
