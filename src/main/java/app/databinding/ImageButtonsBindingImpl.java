package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Binding with no expressions; the three views are only looked up by id.
 */
public final class ImageButtonsBindingImpl extends ImageButtonsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296942, 1);
        sViewsWithIds.put(2131297151, 2);
        sViewsWithIds.put(2131297085, 3);
    }

    public long dirtyFlags;

    public ImageButtonsBindingImpl(final T1.d_2 bindingComponent, final View root,
                                   final ImageButton firstButton, final ImageButton secondButton,
                                   final TextView labelText) {
        super(bindingComponent, root, firstButton, secondButton, labelText);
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
            // The only flag is invalidate-all.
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
