/*
 * Concrete binding for a toolbar, an avatar image, a ViewPager2 and a ViewStub under a
 * LinearLayoutCompat root. It binds no data itself. Once the stub has been inflated, its bind pass
 * forwards to the binding of the stub's layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.valvilio.shopping.R;

public final class ViewPagerBinding extends ViewPagerToolbarBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131297418, 1);
        sViewIds.put(2131296396, 2);
        sViewIds.put(R.id.titleText5, 3);
        sViewIds.put(2131297360, 4);
        sViewIds.put(2131297461, 5);
    }
    /**
     * All bits are set at first, and the constructor's invalidateAll resets the field to 0x1.
     */
    public long dirtyFlags = -1L;

    public ViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots. Slot 0 is the root, and sViewIds places views found by id
        // into slots 1 to 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private ViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[4]),
                (Toolbar) bindings[1], (ViewPager2) bindings[5]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Gives the stub proxy this binding as the container of the binding it creates when the
        // stub inflates.
        stubBinding.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        androidx.databinding.ViewDataBinding stubInnerBinding = stubBinding.getBinding();
        // getBinding is null while the stub is not inflated, so the nested bind is skipped until
        // then.
        if (stubInnerBinding != null) {
            stubInnerBinding.executePendingBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
