/*
 * Wires the pickup layout's title row to the bound PickupFragment. The constructor maps seven view
 * slots, binds the three included line layouts when their views exist, creates one click listener
 * and calls invalidateAll, which sets bit 0x2. The next executeBindings sees that bit and attaches
 * the listener to titleTextView. A click then reaches onItemClick, which reads pickupFragment at
 * that moment, so replacing the fragment later needs no new listener.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.generated.callback.OnClickListener;

import com.valvilio.shopping.R;
import com.valvilio.shopping.appsettings.PickupFragment;

public class FragmentPickupBindingImpl extends FragmentPickupBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only title_text is located by ID, into slot 6 of the seven-slot array; slot 6 becomes
        // titleText, a different view from titleTextView in slot 2.
        sViewsWithIds.put(R.id.title_text, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding borderBindingTop;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding leftCutoffBinding;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding borderBindingBottom;
    @NonNull
    public final android.widget.TextView titleTextView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public FragmentPickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentPickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.containerLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each included border or cutoff layout is optional: when its slot is null the field stays
        // null instead of failing in bind.
        this.borderBindingTop = (bindings[3] != null) ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[3]) : null;
        this.leftCutoffBinding = (bindings[4] != null) ? com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding.bind((View) bindings[4]) : null;
        this.borderBindingBottom = (bindings[5] != null) ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[5]) : null;
        this.titleTextView = (android.widget.TextView) bindings[2];
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        // The click listener above is created once with source ID 1 and reused across rebinds;
        // invalidateAll sets bit 0x2 so the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // ID 10 is the only variable accepted; any other ID returns false and leaves state
        // untouched.
        if (10 == variableId) {
            setClickEventListener((com.valvilio.shopping.appsettings.PickupFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEventListener(@Nullable com.valvilio.shopping.appsettings.PickupFragment ClickEventListener) {
        this.pickupFragment = ClickEventListener;
        synchronized(this) {
            // Bit 0x1 alone touches no view in executeBindings; it only makes hasPendingBindings
            // true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: right after construction the flags are 0x2, so the listener is attached.
        // After setClickEventListener the flags are 0x1, 0x1 & 0x2 is zero, and the pass only
        // clears the flags.
        if ((dirtyFlags & 0x2L) != 0) {
                this.titleTextView.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        PickupFragment pickupFragment = this.pickupFragment;
        // With no fragment bound the click is ignored.
        if (pickupFragment != null) {
            pickupFragment.openShopList();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEventListener
        flag 1 (0x2L): null
    flag mapping end*/
}
