/*
 * Concrete binding that maps the layout's views into a five-slot array, fills the base class
 * fields and an included border binding from it, and tracks a single dirty flag. With no variables
 * or observed fields, a rebind only clears that flag.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public class AProductRegulationBindingImpl extends AProductRegulationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by ID go to slot 3 (image) and slot 4 (text); the other slots hold the root,
        // the frame and the included border.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.textView4, 4);
    }
    /**
     * Starts with every bit set until invalidateAll in the constructor sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding includeBorder;

    public AProductRegulationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the array that the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AProductRegulationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clears the binding tags that were used to place these views in the array.
        this.frameLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The border binding exists only when slot 2 holds a view; otherwise the field stays null.
        this.includeBorder = bindings[2] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any variable ID and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because there are no values to push into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
