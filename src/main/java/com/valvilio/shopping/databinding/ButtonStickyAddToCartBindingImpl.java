/*
 * Concrete binding for the sticky add-to-cart bar. Every child view has an id listed in
 * sViewsWithIds, so only the root needs a tag. mapBindings fills a six-slot array, and the second
 * constructor casts slots 1 to 5 into the parent's fields and requests a first pass.
 * executeBindings has nothing to set and only clears the pending flag.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public class ButtonStickyAddToCartBindingImpl extends ButtonStickyAddToCartBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are fixed here (labelText 1, iconButton 2, primaryButton 3, secondaryButton 4,
     * priceText 5), and the constructor below casts by these slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.labelText, 1);
        sViewsWithIds.put(R.id.iconButton, 2);
        sViewsWithIds.put(R.id.primaryButton, 3);
        sViewsWithIds.put(R.id.secondaryButton, 4);
        sViewsWithIds.put(R.id.priceText, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ButtonStickyAddToCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ButtonStickyAddToCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Button) bindings[3]
            , (ImageButton) bindings[2]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's layout tag is cleared first, and then setRootTag stores this binding on the
        // root view.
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
        // Returns true for any id without storing a value, as this layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
