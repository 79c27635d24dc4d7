/*
 * Binds the chat room popup menu. Row two is shown only when the room is neither blocked nor
 * empty, and row five only when it is blocked but not empty; the other rows are not touched.
 * setIsBlocked and setIsEmptyRoom set dirty bits 0x1 and 0x2 and request a rebind, and
 * invalidateAll sets 0x4. executeBindings recomputes both visibilities when any of those three
 * bits is set. Bits 0x8 through 0x40 are added during a pass to record which branch of isBlocked
 * was taken.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

import bindingadapters.ViewBindingAdapters;

public class LayoutChatRoomPopupMenuBindingImpl extends LayoutChatRoomPopupMenuBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three rows have ids and are found by id into slots 3, 4 and 5; rows two, five and
        // six fill slots 1, 2 and 0.
        sViewsWithIds.put(R.id.menu_item_Three, 3);
        sViewsWithIds.put(R.id.menu_item_One, 4);
        sViewsWithIds.put(R.id.menu_item_Four, 5);
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public LayoutChatRoomPopupMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutChatRoomPopupMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: menuItemOne comes from slot 4, Two from 1,
        // Three from 3, Four from 5, Five from 2 and Six from slot 0.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Tags are cleared only on the rows that are not looked up by id.
        this.menuItemTwo.setTag(null);
        this.menuItemFive.setTag(null);
        this.menuItemSix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 19 and 21 are the bindable ids for isBlocked and isEmptyRoom; the value must be a
        // non-null Boolean for the unboxing cast.
        if (19 == variableId) {
            setIsBlocked((boolean) variable);
        }
        else if (21 == variableId) {
            setIsEmptyRoom((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBlocked(boolean IsBlocked) {
        this.mIsBlocked = IsBlocked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setIsEmptyRoom(boolean IsEmptyRoom) {
        this.mIsEmptyRoom = IsEmptyRoom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBlocked = mIsBlocked;
        boolean isEmptyRoom = mIsEmptyRoom;

        boolean _IsBlockedJavaLangBooleanFalse = false;
        boolean androidBooleanIsBlockedIsEmptyRoom = false;
        boolean IsBlockedAndroidBooleanIsEmptyRoom = false;
        boolean IsBlockedIsEmptyRoom = false;

        // A true isBlocked sets 0x10 and 0x20 and a false one sets 0x8 and 0x40, so one of 0x10
        // and 0x40 is set whenever 0x7 is.
        if ((dirtyFlags & 0x7L) != 0) {
                        // read IsBlocked
                        _IsBlockedJavaLangBooleanFalse = isBlocked;
                if((dirtyFlags & 0x7L) != 0) {
                    if(_IsBlockedJavaLangBooleanFalse) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(!_IsBlockedJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                        // read IsBlocked == false
                        androidBooleanIsBlockedIsEmptyRoom = !_IsBlockedJavaLangBooleanFalse;
        }

        boolean androidBooleanIsEmptyRoom = false;

        // Because of those branch bits, this runs on every pass that reaches the visibility
        // update, so !isEmptyRoom is always fresh.
        if ((dirtyFlags & 0x50L) != 0) {
                // read IsEmptyRoom == false
                androidBooleanIsEmptyRoom = !isEmptyRoom;
        }

        // Example: isBlocked true with isEmptyRoom false shows row five and hides row two; with
        // isEmptyRoom true both rows are hidden whatever isBlocked is.
        if ((dirtyFlags & 0x7L) != 0) {
                // read IsBlocked ? !IsEmptyRoom : false
                IsBlockedAndroidBooleanIsEmptyRoom = (_IsBlockedJavaLangBooleanFalse) ? (androidBooleanIsEmptyRoom) : (false);
                // read !IsBlocked ? !IsEmptyRoom : false
                IsBlockedIsEmptyRoom = ((androidBooleanIsBlockedIsEmptyRoom) ? (androidBooleanIsEmptyRoom) : (false));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setVisible(this.menuItemTwo, IsBlockedIsEmptyRoom);
            ViewBindingAdapters.setVisible(this.menuItemFive, IsBlockedAndroidBooleanIsEmptyRoom);
        }
    }
}
