package app.databinding;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Flex layout binding with no expressions and no id-only views beyond the flexbox itself.
 */
public final class FlexBindingBindingImpl extends FlexBindingBinding {

    public long dirtyFlags;

    public FlexBindingBindingImpl(final T1.d_2 bindingComponent, final View root,
                                  final FlexboxLayout flexLayout) {
        super(bindingComponent, root, flexLayout);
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
            // The only flag is invalidate-all; a pass clears it without touching views.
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
