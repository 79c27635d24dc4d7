/*
 * Applies the checked value to both views: the success icon goes through setVisibleOrGone and the
 * warning text's checked state follows it. setChecked sets bit 1 and invalidateAll sets bit 2;
 * executeBindings acts when either is set, under mask 3.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import app.rating.RatingBindings;

public final class CheckedItemBindingImpl extends CheckedItemBinding {

    public long mDirtyFlags;


    /**
     * No invalidateAll here, so the flags start at 0 and nothing is applied until setChecked or
     * invalidateAll runs.
     */
    public CheckedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView successIcon, CheckedTextView warningText) {
        super(bindingComponent, root, successIcon, warningText);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean checked = this.mChecked;
        // safeUnbox turns null into false for setChecked; the icon helper receives the raw
        // Boolean, null included.
        boolean booleanUnbox = (dirtyFlags & 3) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(checked) : false;
        if ((dirtyFlags & 3) != 0) {
            RatingBindings.setVisibleOrGone(this.successIcon, checked);
            this.warningText.setChecked(booleanUnbox);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 differs from setChecked's bit 1 but both fall under mask 3, so either one
            // triggers a pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setChecked(Boolean bool) {
        this.mChecked = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Id 18 is the id setVariable routes back to setChecked.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
