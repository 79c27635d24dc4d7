/*
 * Concrete binding for the identity tag layout, which has no variables or observed fields, so
 * binding work only clears a dirty flag. The constructor maps the inflated tree into five slots,
 * using the static id table to place the four text views, and hands them to the parent.
 * invalidateAll then marks the binding dirty and asks for a rebind. executeBindings later sets the
 * flag back to zero, and hasPendingBindings reports on that flag.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public class ViewProductIdentityTagBindingImpl extends ViewProductIdentityTagBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Non-zero while a rebind is pending
    public long mDirtyFlags;
    @NonNull
    public final LinearLayoutCompat mboundView0;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ViewProductIdentityTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ViewProductIdentityTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes labelView, slot 1 valueView, slot 4 secondaryView and slot 3 extraView,
        // as placed by sViewsWithIds; slot 0 is the root layout.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        // With -1 every bit is set, so the binding counts as pending until the first
        // executeBindings.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since this binding holds no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296441, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textView42, 3);
        sViewsWithIds.put(R.id.textView3, 4);
    }
}
