/*
 * Concrete binding that shows or hides a divider from a LiveData<Boolean>. setLifecycleOwner
 * registers the LiveData as observed local field 0 and sets bit 0x1. Each later value change goes
 * through onFieldChange to onChangeVisible, which sets the same bit. executeBindings then reads
 * the current value and sets the divider to VISIBLE or INVISIBLE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class VisibilityBinding extends LifecycleBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(android.R.id.text1, 2);
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll sets 0x2. Bit 0x1 means the
     * LiveData or its value changed; 0x2 means a full rebind.
     */
    public long dirtyFlags = -1L;
    public final View divider;

    public VisibilityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private VisibilityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the LiveData in slot 0.
        super(bindingComponent, root, 1);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> visible = this.mVisible;
        boolean visibleValue = false;
        int visibleVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // unboxed current value, false when missing
            visibleValue = androidx.databinding.ViewDataBinding.safeUnbox((visible != null) ? visible.getValue() : null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (visibleValue) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // INVISIBLE rather than GONE keeps the divider's space in the layout while it is
            // hidden.
            visibleVisibility = visibleValue ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setVisibility(visibleVisibility);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Visible, int fieldId) {
        // Only fieldId 0 dirties the binding; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.MutableLiveData visible) {
        // updateLiveDataRegistration makes data binding observe the new LiveData in slot 0 and
        // drop the observer of any previous one, so old values stop arriving.
        updateLiveDataRegistration(0, visible);
        super.mVisible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
