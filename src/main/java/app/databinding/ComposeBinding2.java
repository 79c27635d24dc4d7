package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

/**
 * Binding for a layout with no bound expressions; the dirty flag only records that a rebind was
 * requested.
 */
public final class ComposeBinding2 extends ComposeBinding {
    public long dirtyFlags;

    public ComposeBinding2(T1.d_2 bindingComponent, View root,
            ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    @Override
    public final void d() {
        // Clearing under the lock keeps this in step with g() and i(), which read and set the same
        // field.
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
            // Marks the whole binding dirty before n() schedules the rebind.
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so a change notification never forces a rebind.
        return false;
    }
}
