package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Concrete toolbar-and-pager binding whose header is inflated from a view stub.
 */
public final class ViewPagerBinding extends ViewPagerToolbarBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131297418, 1);
        sViewIds.put(2131296396, 2);
        sViewIds.put(2131297413, 3);
        sViewIds.put(2131297360, 4);
        sViewIds.put(2131297461, 5);
    }
    /**
     * All bits set so the first pass counts as dirty.
     */
    public long dirtyFlags = -1L;

    public ViewPagerBinding(T1.d_2 bindingComponent, View root) {
        // Six slots: root plus the five ids in sViewIds.
        this(bindingComponent, root, T1.h_2.k(bindingComponent, root, 6, null, sViewIds));
    }

    private ViewPagerBinding(T1.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2],
                new T1.j((ViewStub) bindings[4]),
                (Toolbar) bindings[1], (ViewPager2) bindings[5]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Links the stub holder back to this binding so an inflated stub can be attached to it.
        stubBinding.d = this;
        q(root);
        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The stub's inner binding is null until the stub is inflated, so only an inflated one is
        // executed.
        T1.h_2 stubInnerBinding = stubBinding.b;
        if (stubInnerBinding != null) {
            stubInnerBinding.e();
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
            // Only flag 0x1 is used; it just marks that a rebind is pending.
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
