/*
 * Binds a carousel chat row made of a message list and a spacer inside a ConstraintLayout root.
 * Each setter stores its value, sets a bit in mDirtyFlags under the object lock, notifies
 * listeners and requests a rebind. executeBindings later takes and clears those bits in one locked
 * step and updates only the views whose inputs changed. Bit 0x1 is isSelfMessage, 0x4 is
 * firstOfGroup, 0x8 is messageStyle, and 0x10 marks a full refresh set by invalidateAll.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingadapters.ViewBindingAdapters;

public class ChatDialogCarouselDetailBindingImpl extends ChatDialogCarouselDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChatDialogCarouselDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array by index: the second constructor reads
        // slot 0 as the root layout, slot 1 as the spacer and slot 2 as the message list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ChatDialogCarouselDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Space) bindings[1]
            );
        // Tags used while mapping the layout are cleared once the views are captured, and
        // setRootTag then ties the root view to this binding.
        this.messageList.setTag(null);
        this.spacer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Construction ends with a full refresh, which replaces the all-ones start value of
        // mDirtyFlags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed because 0x10 alone makes every mask in
                // executeBindings match, so any earlier single-variable bits add nothing.
                mDirtyFlags = 0x10L;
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
        // Routes a value by its variable id to the typed setter and returns false for any id this
        // layout does not declare. The isSelfMessage branch unboxes the Boolean, so a null value
        // throws NullPointerException.
        boolean variableSet = true;
        if (com.valvilio.shopping.BR.isSelfMessage == variableId) {
            setIsSelfMessage((java.lang.Boolean) variable);
        }
        else if (com.valvilio.shopping.BR.message == variableId) {
            setMessage((com.valvilio.shopping.chat.Message) variable);
        }
        else if (com.valvilio.shopping.BR.firstOfGroup == variableId) {
            setFirstOfGroup((java.lang.Boolean) variable);
        }
        else if (com.valvilio.shopping.BR.messageStyle == variableId) {
            setMessageStyle((com.valvilio.shopping.chat.room.ChatMessageStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelfMessage(boolean IsSelfMessage) {
        this.mIsSelfMessage = IsSelfMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.isSelfMessage);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.valvilio.shopping.chat.Message Message) {
        this.mMessage = Message;
    }
    @Override
    public void setFirstOfGroup(boolean FirstOfGroup) {
        this.mFirstOfGroup = FirstOfGroup;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.firstOfGroup);
        super.requestRebind();
    }
    @Override
    public void setMessageStyle(@Nullable com.valvilio.shopping.chat.room.ChatMessageStyle MessageStyle) {
        this.mMessageStyle = MessageStyle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.messageStyle);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during binding
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelfMessage = mIsSelfMessage;
        boolean firstOfGroup = mFirstOfGroup;
        com.valvilio.shopping.chat.room.ChatMessageStyle messageStyle = mMessageStyle;
        float horizontalBias = 0.0f;

        // Mask 0x11 matches when isSelfMessage changed or on a full refresh. For example,
        // isSelfMessage true gives horizontalBias 1.0, while false keeps the default 0.0.
        if ((dirtyFlags & 0x11L) != 0) {
            if((dirtyFlags & 0x11L) != 0) {
                if(isSelfMessage) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // own messages are aligned to the end
                if (isSelfMessage) {
                    horizontalBias = 1.0f;
                }
        }

        // Mask 0x18 re-applies the list background when the style changed or on a full refresh,
        // and a null style is passed through unchanged.
        if ((dirtyFlags & 0x18L) != 0) {
            com.valvilio.shopping.chat.ChatBindingAdapter.setChatMessageBackground(this.messageList, messageStyle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.valvilio.shopping.chat.ChatBindingAdapter.setLayoutConstraintHorizontalBias(this.messageList, horizontalBias);
        }
        // Mask 0x14 matches when firstOfGroup changed or on a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapters.setVisibility(this.spacer, firstOfGroup);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
