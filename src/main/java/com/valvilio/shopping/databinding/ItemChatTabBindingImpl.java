/*
 * Binds a chat tab row in which one observed LiveData<Boolean> decides whether a red-dot view is
 * visible or invisible. Setting the LiveData through setVariable or setShowRedDot registers it as
 * observed field 0, sets dirty bit 0x1 and asks for a rebind. A later change of its value reaches
 * onFieldChange, which sets the same bit. executeBindings takes and clears the dirty bits under
 * the lock, then updates the dot whenever bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class ItemChatTabBindingImpl extends ItemChatTabBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayoutCompat mboundView0;
    @NonNull
    public final View mboundView1;
    /**
     * Bit 0x1 means the LiveData changed and 0x2 means a full refresh; it is read and written
     * under this object's lock.
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps the platform text1 id to binding slot 2, so mapBindings finds the tab's text view
        // and the superclass constructor receives it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.text1, 2);
    }

    public ItemChatTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemChatTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the slot the red-dot LiveData is registered in.
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // All bits start set until invalidateAll below narrows them to 0x2.
        mDirtyFlags = -1L;
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings tests the mask 0x3, so this bit alone forces the dot to be
            // recomputed.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 42 is the bindable id for showRedDot; any other id returns false so the caller knows it
        // was not taken.
        if (42 == variableId) {
            setShowRedDot((LiveData<Boolean>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowRedDot(@Nullable LiveData<Boolean> ShowRedDot) {
        // Registers the new LiveData in slot 0, so its value changes come back through
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, ShowRedDot);
        this.mShowRedDot = ShowRedDot;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return showRedDot((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean showRedDot(LiveData<Boolean> ShowRedDot, int fieldId) {
        // Only fieldId 0 marks the dot dirty; any other field id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a change that arrives during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showRedDotBoolean = false;
        LiveData<Boolean> ShowRedDot = mShowRedDot;

        int mboundView1INVISIBLE = 0;

        // A null LiveData or a null value unboxes to false, so for example a value of null leaves
        // the dot INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ShowRedDot.getValue(), treating null as false
                showRedDotBoolean = ViewDataBinding.safeUnbox(ShowRedDot != null ? ShowRedDot.getValue() : null);

            if((dirtyFlags & 0x3L) != 0) {
                if(showRedDotBoolean) {
                        // Bits 0x8 and 0x4 only record which branch was taken; the update below
                        // tests 0x3 alone.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                        // read showRedDot ? View.VISIBLE : View.INVISIBLE
                mboundView1INVISIBLE = ((showRedDotBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // INVISIBLE rather than GONE keeps the dot's space in the layout while it is hidden.
            this.mboundView1.setVisibility(mboundView1INVISIBLE);
        }
    }
}
