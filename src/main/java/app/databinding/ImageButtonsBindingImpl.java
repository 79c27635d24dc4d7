/*
 * Concrete binding for the two-button layout. The public two-argument constructor walks the
 * inflated tree with mapBindings into a four-slot array and hands the typed views to the field
 * constructor. It then clears the root layout's tag, attaches this binding to the root and
 * invalidates, so one binding pass runs. There are no variables, so that pass only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.valvilio.shopping.R;

public final class ImageButtonsBindingImpl extends ImageButtonsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 is not listed here; the private
        // constructor reads it as the root LinearLayout.
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.labelText, 2);
        sViewsWithIds.put(R.id.secondButton, 3);
    }

    public long dirtyFlags;

    public ImageButtonsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 4 is the root slot plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ImageButtonsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                    final Object[] bindings) {
        // The buttons are slots 1 and 3 and the label slot 2, as sViewsWithIds maps them.
        this(bindingComponent, root, (ImageButton) bindings[1], (ImageButton) bindings[3], (TextView) bindings[2]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root's tag was cleared just before, so it can now point back to this binding.
        setRootTag(root);
        // Marks the binding dirty so that the first frame runs executeBindings once.
        invalidateAll();
    }

    public ImageButtonsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                   final ImageButton firstButton, final ImageButton secondButton,
                                   final TextView labelText) {
        super(bindingComponent, root, firstButton, secondButton, labelText);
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
            // 1 is the single invalidate-all bit; hasPendingBindings stays true until
            // executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
