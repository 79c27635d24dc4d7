/*
 * Wires the restriction dialog layout to its views without binding any data. A static table maps
 * each view id to a slot in a ten-entry bindings array. The constructor fills that array from the
 * root, passes slots 1 to 9 to the parent and keeps slot 0, the root ConstraintLayout. The dirty
 * flags only drive the rebind cycle: invalidateAll sets one bit, and executeBindings clears the
 * flags without touching any view.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import com.google.android.material.appbar.AppBarLayout;

public class FragmentRestrictionVerificationDlgBindingImpl extends FragmentRestrictionVerificationDlgBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a view id with the array slot where mapBindings stores that view. Slot 0
        // is left for the root, so the slots run from 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvilio.shopping.R.id.appBarLayout, 1);
        sViewsWithIds.put(com.valvilio.shopping.R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.valvilio.shopping.R.id.closeImage, 4);
        sViewsWithIds.put(com.valvilio.shopping.R.id.overlayView, 5);
        sViewsWithIds.put(com.valvilio.shopping.R.id.iconImage, 6);
        sViewsWithIds.put(com.valvilio.shopping.R.id.message, 7);
        sViewsWithIds.put(com.valvilio.shopping.R.id.negativeButton, 8);
        sViewsWithIds.put(com.valvilio.shopping.R.id.positiveButton, 9);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentRestrictionVerificationDlgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 is the root plus the nine views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentRestrictionVerificationDlgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (View) bindings[5]
            , (ImageView) bindings[4]
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            );
        // Only the root has its tag cleared; the other nine views are found by their ids.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. It simply keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs handling.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so this only clears the flags, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
